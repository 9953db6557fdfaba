package fragment;

import base.BaseFragment;

import g9.j_2;

/**
 * Unchecked exception that keeps the fragment it concerns for handlers to read.
 */
public final class FragmentException extends RuntimeException {
    public final BaseFragment fragment;

    public FragmentException(BaseFragment baseFragment, String str) {
        super(str);
        j_2.e("fragment", baseFragment);
        this.fragment = baseFragment;
    }
}
