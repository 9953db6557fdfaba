/*
 * Binds RoutineData items into settings rows that show a title with its icon, an enabled or
 * disabled check image, a short duration label and a drag handle. getView reuses recycled rows
 * through an ActivityViewHolder kept in each row's tag. When hideControls is set, the check image,
 * the duration and the drag handle are made invisible. Item ids come straight from RoutineData.id
 * and are declared stable, so callers can track a row by its id across data changes.
 */
package ui.routine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.alarm.AppUtils;

import app.model.RoutineData;

import com.velrimex.morningroutines.R;

import java.util.ArrayList;
import java.util.List;

public final class ActivityListAdapter extends ArrayAdapter<RoutineData> {
    public final boolean hideControls;
    public final LayoutInflater inflater;
    public final List items;

    /**
     * Resource 0 is unused because getView inflates its own layout. hideControls is unboxed, so
     * null throws. items is the same list handed to ArrayAdapter.
     */
    public ActivityListAdapter(Context context, ArrayList items, Boolean hideControls) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.hideControls = hideControls;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final long getItemId(int position) {
        // Positions outside 0..size-1 give -1 rather than throwing. With 3 items, position 3 and
        // position -1 both return -1, the same value ScrollListener treats as no dragged item.
        if (position >= 0) {
            List list = this.items;
            if (position < list.size()) {
                return ((RoutineData) list.get(position)).id;
            }
        }
        return -1L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        ActivityViewHolder holder;
        // A recycled view without a tag has no holder, so it is inflated afresh just like a
        // missing view. Passing false for attachToRoot leaves adding the row to the parent list.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(R.layout.row_settings_morning_activity, parent, false);
            holder = new ActivityViewHolder();
            holder.titleView = view.findViewById(R.id.title_activity);
            holder.enabledIcon = view.findViewById(R.id.activity_enabled);
            holder.durationView = view.findViewById(R.id.activity_duration);
            holder.dragIcon = view.findViewById(R.id.drag_control);
            view.setTag(holder);
        } else {
            holder = (ActivityViewHolder) view.getTag();
        }
        RoutineData routineData = getItem(position);
        holder.titleView.setText(routineData.name);
        // The settings icon goes on the title's left edge, and the zeros leave the other three
        // sides without a drawable.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(routineData.icons.settingsIcon, 0, 0, 0);
        int iconRes = routineData.enabled ? R.drawable.ic_settings_checked : R.drawable.ic_settings_unchecked;
        holder.enabledIcon.setImageResource(iconRes);
        long duration = routineData.timing.duration;
        String durationText = AppUtils.formatDurationShort(getContext().getResources(), duration);
        holder.durationView.setText(durationText);
        // INVISIBLE keeps each control's space, so rows keep the same layout. Nothing here sets
        // the controls back to VISIBLE, which works only because hideControls is fixed for the
        // adapter's life.
        if (this.hideControls) {
            holder.enabledIcon.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.INVISIBLE);
            holder.dragIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean hasStableIds() {
        // Returning true holds only while each RoutineData keeps the same id for as long as it
        // stays in the list.
        return true;
    }
}
