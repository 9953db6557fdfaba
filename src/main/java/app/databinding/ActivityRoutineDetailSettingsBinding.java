/*
 * Inflates the routine detail layout and looks up each view once, keeping it in a final field for
 * the screen. inflate builds the tree without a parent. The private constructor routes every
 * lookup through find, so a layout lacking any of these ids fails at once, naming the id. That
 * happens before any field can be used, rather than as a later null dereference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import app.view.ViewFinder;

/**
 * View binding of the routine detail screen's layout, activity_routine_detail_settings; the fields
 * are named after the view ids.
 */
public final class ActivityRoutineDetailSettingsBinding {
    public final ScrollView root;
    public final CustomFontTextView activityTitle;
    public final View activityEnabledSwitchPanel;
    public final Switch activityEnabledSwitch;
    public final View activityDetails;
    public final CustomFontTextView activityNameEdit;
    public final View customActivityImagePanel;
    public final TextView activityImageEdit;
    public final ImageView selectedImage;
    public final View activityTimerEnabledSwitchPanel;
    public final View activityTimerEnabledSwitchTitle;
    public final Switch activityTimerEnabledSwitch;
    public final View activityDurationPanel;
    public final View activityDurationTitle;
    public final CustomFontTextView activityDuration;
    public final View activityMinimalEnabledSwitchPanel;
    public final View activityMinimalEnabledSwitchTitle;
    public final Switch activityMinimalEnabledSwitch;
    public final View activityMinimalDurationPanel;
    public final View activityMinimalDurationTitle;
    public final CustomFontTextView activityMinimalDuration;
    public final View startActivity;

    /**
     * Lookups run in field order, and the first id not found aborts construction, so no instance
     * with a missing view is ever created.
     */
    private ActivityRoutineDetailSettingsBinding(ScrollView root) {
        this.root = root;
        // find's result type is inferred from each field. A view of a different class than the
        // field fails with a ClassCastException at that assignment.
        activityTitle = find(root, R.id.activity_title);
        activityEnabledSwitchPanel = find(root, R.id.activity_enabled_switch_panel);
        activityEnabledSwitch = find(root, R.id.activity_enabled_switch);
        activityDetails = find(root, R.id.activity_details);
        activityNameEdit = find(root, R.id.activity_name_edit);
        customActivityImagePanel = find(root, R.id.custom_activity_image_panel);
        activityImageEdit = find(root, R.id.activity_image_edit);
        selectedImage = find(root, R.id.selected_image);
        activityTimerEnabledSwitchPanel = find(root, R.id.activity_timer_enabled_switch_panel);
        activityTimerEnabledSwitchTitle = find(root, R.id.activity_timer_enabled_switch_title);
        activityTimerEnabledSwitch = find(root, R.id.activity_timer_enabled_switch);
        activityDurationPanel = find(root, R.id.activity_duration_panel);
        activityDurationTitle = find(root, R.id.activity_duration_title);
        activityDuration = find(root, R.id.activity_duration);
        activityMinimalEnabledSwitchPanel = find(root, R.id.activity_minimal_enabled_switch_panel);
        activityMinimalEnabledSwitchTitle = find(root, R.id.activity_minimal_enabled_switch_title);
        activityMinimalEnabledSwitch = find(root, R.id.activity_minimal_enabled_switch);
        activityMinimalDurationPanel = find(root, R.id.activity_minimal_duration_panel);
        activityMinimalDurationTitle = find(root, R.id.activity_minimal_duration_title);
        activityMinimalDuration = find(root, R.id.activity_minimal_duration);
        startActivity = find(root, R.id.start_activity);
    }

    public static ActivityRoutineDetailSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned detached, and the caller
        // attaches it. The cast fails if the layout's top element is not a ScrollView.
        return new ActivityRoutineDetailSettingsBinding((ScrollView) inflater.inflate(R.layout.activity_routine_detail_settings, null, false));
    }

    // Like a generated binding, a view the layout lacks fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the package-qualified type/entry form, such as an
            // id/start_activity entry, which tells which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
