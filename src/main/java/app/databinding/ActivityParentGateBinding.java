/*
 * Holds the parent gate's views: two addend texts, a result text, ten digit keys, a back button
 * and two constraint layouts. The constructor only stores what it is given, in parameter order. A
 * caller that swaps two arguments of the same type gets mismatched fields without any error.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * Views of activity_parent_gate that ParentGateActivity uses.
 */
public final class ActivityParentGateBinding {
    public final ConstraintLayout root;
    public final CustomFontTextView backButton;
    public final ConstraintLayout rootLayout;
    public final CustomFontTextView firstAddend;
    /**
     * The ten digit keys share one type and run in numeric order from num0 to num9, so a caller
     * can place them in an array indexed by digit.
     */
    public final CustomFontTextView num0;
    public final CustomFontTextView num1;
    public final CustomFontTextView num2;
    public final CustomFontTextView num3;
    public final CustomFontTextView num4;
    public final CustomFontTextView num5;
    public final CustomFontTextView num6;
    public final CustomFontTextView num7;
    public final CustomFontTextView num8;
    public final CustomFontTextView num9;
    public final CustomFontTextView result;
    public final CustomFontTextView secondAddend;

    /**
     * Sixteen parameters of just two types, so the order of the arguments alone decides which view
     * lands in which field.
     */
    public ActivityParentGateBinding(ConstraintLayout root, CustomFontTextView backButton, ConstraintLayout rootLayout,
            CustomFontTextView firstAddend, CustomFontTextView num0, CustomFontTextView num1, CustomFontTextView num2,
            CustomFontTextView num3, CustomFontTextView num4, CustomFontTextView num5, CustomFontTextView num6,
            CustomFontTextView num7, CustomFontTextView num8, CustomFontTextView num9, CustomFontTextView result,
            CustomFontTextView secondAddend) {
        this.root = root;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.firstAddend = firstAddend;
        this.num0 = num0;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
        this.num6 = num6;
        this.num7 = num7;
        this.num8 = num8;
        this.num9 = num9;
        this.result = result;
        this.secondAddend = secondAddend;
    }
}
