/*
 * Copies four attribute arrays from the generated R class into constants the custom views use when
 * reading their XML attributes. The private constructor prevents instances.
 */
package x2;

import com.velrimex.morningroutines.R;

/**
 * The app's styleable attribute arrays the custom views read.
 */
public final class StyleableAttrs {
    public static final int[] CUSTOM_FONT_TEXT_VIEW = R.styleable.CustomFontTextView;
    public static final int[] CUSTOM_FONT_EDIT_TEXT = R.styleable.CustomFontEditTextView;
    public static final int[] CROSS_BACKGROUND = R.styleable.CrossBackground;
    public static final int[] STARS_BACKGROUND = R.styleable.StarsBackground;

    private StyleableAttrs() {
    }
}
