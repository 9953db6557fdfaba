/*
 * Caches the four row views found once at inflation, so rebinding a recycled row skips
 * findViewById.
 */
package ui.routine;

import android.widget.ImageView;
import android.widget.TextView;

public final class ActivityViewHolder {
    public ImageView dragIcon;
    public ImageView enabledIcon;
    public TextView durationView;
    public TextView titleView;
}
