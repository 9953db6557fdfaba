/*
 * Draws each item into a recycled settings row, reading the name, enabled flag and duration from
 * whichever data object the item is. The list is handed straight to ArrayAdapter, so reordering it
 * elsewhere and then calling notifyDataSetChanged redraws the rows in the new order.
 */
package com.velrimex.morningroutines.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.EveningActivityDataObject;
import com.velrimex.morningroutines.model.MorningActivityDataObject;

import java.util.ArrayList;

import app.alarm.AppUtils;

/**
 * Rows of the older activities lists, morning or evening: name, enabled mark and duration. The
 * list is the one the DynamicEveningListView reorders.
 */
public class ActivityListAdapter<T> extends ArrayAdapter<T> {
    private final LayoutInflater inflater;

    public ActivityListAdapter(Context context, ArrayList<T> items) {
        // Resource 0, because getView inflates its own row layout and never uses ArrayAdapter's
        // default view.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; every field is rewritten below, so nothing from its
        // previous item stays.
        if (view == null) {
            view = inflater.inflate(R.layout.row_settings_morning_activity, parent, false);
        }
        Object item = getItem(position);
        String name;
        boolean enabled;
        long duration;
        if (item instanceof MorningActivityDataObject) {
            MorningActivityDataObject activity = (MorningActivityDataObject) item;
            name = activity.getDisplayName(getContext());
            enabled = activity.isEnabled();
            duration = activity.getDuration();
        } else {
            EveningActivityDataObject activity = (EveningActivityDataObject) item;
            name = activity.getDisplayName(getContext());
            enabled = activity.isEnabled();
            duration = activity.getDuration();
        }
        ((TextView) view.findViewById(R.id.title_activity)).setText(name);
        ((ImageView) view.findViewById(R.id.activity_enabled))
                .setImageResource(enabled ? R.drawable.ic_settings_checked : R.drawable.ic_settings_unchecked);
        ((TextView) view.findViewById(R.id.activity_duration))
                .setText(AppUtils.formatDurationShort(getContext().getResources(), duration));
        return view;
    }
}
