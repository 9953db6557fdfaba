/*
 * Unchecked exception carrying a message and the BaseFragment it concerns; a null fragment is
 * rejected after the message is stored.
 */
package fragment;

import kotlin.jvm.internal.Intrinsics;
import base.BaseFragment;

public final class FragmentException extends RuntimeException {
    public final BaseFragment fragment;

    public FragmentException(BaseFragment baseFragment, String str) {
        super(str);
        Intrinsics.checkNotNullParameter(baseFragment, "fragment");
        this.fragment = baseFragment;
    }
}
