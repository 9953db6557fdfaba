/*
 * Holds the four views of a certificate row, looked up once when the holder is created so that
 * binding does not search the view tree again.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrimex.morningroutines.R;

public final class CertificateViewHolder extends RecyclerView.ViewHolder {

    public final View certificateBox;
    public final View deleteButton;
    public final TextView routineTitle;
    public final TextView stickyHeader;

    public CertificateViewHolder(View view) {
        super(view);

        View boxView = view.findViewById(R.id.certificate_box);
        // checkNotNullExpressionValue throws if the layout lacks one of these ids, so a missing
        // view fails when the holder is created, not later during a bind.
        Intrinsics.checkNotNullExpressionValue(boxView, "findViewById(...)");
        this.certificateBox = boxView;
        View titleView = view.findViewById(R.id.routine_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        // Cast to TextView because the adapter sets text on it.
        this.routineTitle = (TextView) titleView;
        View deleteView = view.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        this.deleteButton = deleteView;
        View headerView = view.findViewById(R.id.sticky_header);
        Intrinsics.checkNotNullExpressionValue(headerView, "findViewById(...)");
        this.stickyHeader = (TextView) headerView;
    }
}
