package app.purchase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.roomdb.schema.Certificate;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;

import java.util.Date;
import java.util.List;

/**
 * Treats position 0 as the latest certificate, so the list must be ordered newest first. Row 0
 * gets the "latest" header and row 1 the "older" header; rows after that have none.
 */
public final class CertificateOverviewAdapter extends RecyclerView.Adapter {

    public final CertificateOverviewActivity activity;
    public final CertificateOverviewFunction itemClickHandler;
    public final CertificateOverviewFunction deleteHandler;
    public List certificates;

    public CertificateOverviewAdapter(CertificateOverviewActivity certificateOverviewActivity, CertificateOverviewFunction itemClickHandler, CertificateOverviewFunction deleteHandler) {
        this.activity = certificateOverviewActivity;
        this.itemClickHandler = itemClickHandler;
        this.deleteHandler = deleteHandler;
        // Starts empty; getItemCount() reports zero rows until certificates is replaced.
        this.certificates = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.certificates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CertificateViewHolder holder2 = (CertificateViewHolder) holder;
        TextView stickyHeader = holder2.stickyHeader;
        Certificate itemData = (Certificate) this.certificates.get(i);
        // A new listener is bound for every row, so the click reports the position as of this
        // bind.
        holder2.certificateBox.setOnClickListener(new CertificateClickListener(this, itemData, i));
        TextView routineTitle = holder2.routineTitle;
        String format = DateFormat.getDateFormat(this.activity).format(new Date(itemData.timestamp));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        routineTitle.setText(format);
        View deleteButton = holder2.deleteButton;
        deleteButton.setOnClickListener(new CompositeClickListener(0, this, itemData));
        // The latest certificate cannot be deleted, but its invisible button keeps its space so
        // rows line up.
        deleteButton.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        String format2 = DateFormat.getDateFormat(this.activity).format(new Date(itemData.timestamp));
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        routineTitle.setText(format2);
        if (i != 0) {
            if (i != 1) {
                stickyHeader.setVisibility(View.GONE);
            } else {
                stickyHeader.setVisibility(View.VISIBLE);
                stickyHeader.setText(this.activity.getString(R.string.title_older_certificates));
            }
        } else {
            stickyHeader.setVisibility(View.VISIBLE);
            stickyHeader.setText(this.activity.getString(R.string.title_latest_certificate));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching to the parent to the caller; the view is only sized from parent's
        // layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_certificate, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new CertificateViewHolder(inflate);
    }
}
