/*
 * Inflates the certificate layout and looks up its views with findViewById, keeping them for the
 * screen. Unlike the bindings that check for required views, a missing id leaves its field null
 * here. Code that uses a view which may be absent from the layout has to allow for null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.util.fireworks.ParticleView;

/**
 * Views of the certificate screen's layout (diploma).
 */
public final class DiplomaBinding {
    public final FrameLayout root;
    public final View back;
    public final ParticleView emiterTopLeft;
    public final ParticleView emiterTopRight;
    public final ParticleView emiterCenter;
    public final View emptyState;
    public final View contentLayout;
    public final View premiumBadge;
    public final View premiumLabel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView emptyDateView;
    public final ImageView imageView;

    private DiplomaBinding(FrameLayout root) {
        this.root = root;
        // findViewById's generic return type is inferred from each field, so a view of another
        // class fails with a ClassCastException at its assignment.
        this.back = root.findViewById(R.id.back);
        this.emiterTopLeft = root.findViewById(R.id.emiter_top_left);
        this.emiterTopRight = root.findViewById(R.id.emiter_top_right);
        this.emiterCenter = root.findViewById(R.id.emiter_center);
        this.emptyState = root.findViewById(R.id.empty_state);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.premiumBadge = root.findViewById(R.id.premium_badge);
        this.premiumLabel = root.findViewById(R.id.premium_label);
        this.titleView = root.findViewById(R.id.title_view);
        this.subtitleView = root.findViewById(R.id.subtitle_view);
        this.dateView = root.findViewById(R.id.date_view);
        this.emptyDateView = root.findViewById(R.id.empty_date_view);
        this.imageView = root.findViewById(R.id.image_view);
    }

    public static DiplomaBinding inflate(LayoutInflater inflater) {
        // The cast requires a FrameLayout at the top of the layout. With no parent, the inflated
        // tree stays detached until the caller attaches it.
        return new DiplomaBinding((FrameLayout) inflater.inflate(R.layout.diploma, null, false));
    }
}
