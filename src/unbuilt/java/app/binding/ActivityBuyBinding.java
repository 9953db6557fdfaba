package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import billing.ViewWrapper;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * Views of activity_buy that BuyActivity changes: q the first message, r the price message, s the
 * progress overlay, t the unlock button and u the "already bought" label.
 */
public final class ActivityBuyBinding {
    public final ConstraintLayout root;
    public final CustomFontTextView q;
    public final CustomFontTextView r;
    public final ViewWrapper s;
    public final CustomFontTextView t;
    public final CustomFontTextView u;

    public ActivityBuyBinding(ConstraintLayout root, CustomFontTextView msgFirst, CustomFontTextView msgSecond, ViewWrapper progress,
            CustomFontTextView unlockSettings, CustomFontTextView unlockSettingsBought) {
        this.root = root;
        this.q = msgFirst;
        this.r = msgSecond;
        this.s = progress;
        this.t = unlockSettings;
        this.u = unlockSettingsBought;
    }
}
