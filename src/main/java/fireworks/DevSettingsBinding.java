package fireworks;

import android.widget.ScrollView;

/**
 * View binding of activity_dev_settings (the name is the one the screen uses); kind 3 is this
 * layout's variant of the merged binding.
 */
public final class DevSettingsBinding {
    public final ScrollView root;
    public final Object backButton;
    public final Object infoBoxText;
    public final Object parentalGateRow;
    public final Object parentalGateSwitch;
    public final Object premiumRow;
    public final Object premiumSwitch;

    public DevSettingsBinding(ScrollView root, Object backButton, Object infoBoxText, Object parentalGateRow, Object parentalGateSwitch,
            Object premiumRow, Object premiumSwitch, int kind) {
        this.root = root;
        this.backButton = backButton;
        this.infoBoxText = infoBoxText;
        this.parentalGateRow = parentalGateRow;
        this.parentalGateSwitch = parentalGateSwitch;
        this.premiumRow = premiumRow;
        this.premiumSwitch = premiumSwitch;
    }
}
