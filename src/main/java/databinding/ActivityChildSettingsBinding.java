/*
 * A plain holder whose constructor only stores the three views it is given. The fields are final,
 * so the views stay fixed for the life of the binding.
 */
package databinding;

import android.widget.ScrollView;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of activity_child_settings: the root, the child's name and the selected theme.
 */
public final class ActivityChildSettingsBinding {
    /**
     * The root is typed as a ScrollView, so callers that need the content view get a scrolling
     * container.
     */
    public final ScrollView root;
    public final CustomFontTextView kidsNameEdit;
    public final CustomFontTextView settingsSelectedTheme;

    public ActivityChildSettingsBinding(ScrollView root, CustomFontTextView kidsNameEdit, CustomFontTextView settingsSelectedTheme) {
        this.root = root;
        this.kidsNameEdit = kidsNameEdit;
        this.settingsSelectedTheme = settingsSelectedTheme;
    }
}
