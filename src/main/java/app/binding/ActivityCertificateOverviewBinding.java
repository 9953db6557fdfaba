/*
 * Gathers the root layout, the empty-state text and the RecyclerView so a certificate list screen
 * reaches them through one object. The caller supplies each view, and the constructor only stores
 * them.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * Views of activity_certificate_overview: the root (a message's anchor), the "no certificates"
 * text and the list.
 */
public final class ActivityCertificateOverviewBinding {
    public final LinearLayout rootLayout;
    public final CustomFontTextView emptyView;
    public final RecyclerView recyclerView;

    public ActivityCertificateOverviewBinding(LinearLayout rootLayout, CustomFontTextView emptyView, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
