/*
 * Supplies values on demand for a tutorial page fragment. Types 0 to 2 look up the top background,
 * text and next views in the fragment's view. Type 3 reads the background int from the fragment's
 * arguments, and any other type reads the text int. requireView throws IllegalStateException when
 * the fragment has no view, so the view types work only while its view exists.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import android.os.BaseBundle;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.TutorialActivity;

public final class TutorialViewSupplier implements Function0 {
    public final int type;
    public final TutorialActivity.TutorialPageFragment fragment;

    public TutorialViewSupplier(TutorialActivity.TutorialPageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        TutorialActivity.TutorialPageFragment tutorialPageFragment;
        switch (this.type) {
            case 0:
                tutorialPageFragment = this.fragment;
                // findViewById returns null when the layout lacks the id; the result is returned
                // as Object, so callers cast it.
                return tutorialPageFragment.requireView().findViewById(R.id.tutorial_bg_top);
            case 1:
                tutorialPageFragment = this.fragment;
                return tutorialPageFragment.requireView().findViewById(R.id.tutorial_text);
            case 2:
                tutorialPageFragment = this.fragment;
                return tutorialPageFragment.requireView().findViewById(R.id.tutorial_next);
            case 3:
                tutorialPageFragment = this.fragment;
                // A fragment created without arguments throws here instead of returning a default.
                // A backgroundArguments that lacks the key gives 0, as getInt does.
                BaseBundle backgroundArguments = tutorialPageFragment.getArguments();
                if (backgroundArguments != null) {
                    return Integer.valueOf(backgroundArguments.getInt("arg.background"));
                }
                throw new IllegalStateException("Fragment " + tutorialPageFragment + " does not have any arguments.");
            default:
                tutorialPageFragment = this.fragment;
                // Same rules as type 3, under the arg.text key.
                BaseBundle textArguments = tutorialPageFragment.getArguments();
                if (textArguments != null) {
                    return Integer.valueOf(textArguments.getInt("arg.text"));
                }
                throw new IllegalStateException("Fragment " + tutorialPageFragment + " does not have any arguments.");
        }
    }
}
