/*
 * Holds the developer settings screen's views so callers can reach them without lookups. Each of
 * the two settings has a row and a switch of its own. The fields are set once in the constructor
 * and never reassigned.
 */
package fireworks;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of activity_dev_settings. The kind is not read.
 */
public final class DevSettingsBinding {
    public final ScrollView root;
    public final CustomFontTextView backButton;
    public final CustomFontTextView infoBoxText;
    public final RelativeLayout parentalGateRow;
    public final SwitchCompat parentalGateSwitch;
    public final RelativeLayout premiumRow;
    public final SwitchCompat premiumSwitch;

    /**
     * kind is neither stored nor read. The other arguments are stored exactly as passed, with no
     * null checks.
     */
    public DevSettingsBinding(ScrollView root, CustomFontTextView backButton, CustomFontTextView infoBoxText, RelativeLayout parentalGateRow, SwitchCompat parentalGateSwitch,
            RelativeLayout premiumRow, SwitchCompat premiumSwitch, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.infoBoxText = infoBoxText;
        this.parentalGateRow = parentalGateRow;
        this.parentalGateSwitch = parentalGateSwitch;
        this.premiumRow = premiumRow;
        this.premiumSwitch = premiumSwitch;
    }
}
