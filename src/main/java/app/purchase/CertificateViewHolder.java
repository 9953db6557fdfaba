package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrimex.morningroutines.R;

/**
 * Looks up the four row views once per holder, so binding does not search the tree again. Each id
 * must exist in the row layout.
 */
public final class CertificateViewHolder extends RecyclerView.ViewHolder {

    public final View certificateBox;
    public final View deleteButton;
    public final TextView routineTitle;
    public final TextView stickyHeader;

    public CertificateViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.certificate_box);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.certificateBox = findViewById;
        View findViewById2 = view.findViewById(R.id.routine_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.routineTitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.deleteButton = findViewById3;
        View findViewById4 = view.findViewById(R.id.sticky_header);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.stickyHeader = (TextView) findViewById4;
    }
}
