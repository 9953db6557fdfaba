/*
 * RecyclerView adapter that lists a CertificateOverviewActivity's certificates, one row per
 * Certificate, with the formatted date as the row title. Each bind wires the row box to
 * itemClickHandler through CertificateClickListener and the delete button to deleteHandler through
 * CompositeClickListener mode 0, and shows a section header only on the first two rows.
 */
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

public final class CertificateOverviewAdapter extends RecyclerView.Adapter {

    public final CertificateOverviewActivity activity;
    public final CertificateOverviewFunction itemClickHandler;
    public final CertificateOverviewFunction deleteHandler;
    /**
     * Raw list whose items onBindViewHolder casts to Certificate; RecyclerView picks up a replaced
     * list only after a notify call on this adapter.
     */
    public List certificates;

    public CertificateOverviewAdapter(CertificateOverviewActivity activity, CertificateOverviewFunction itemClickHandler, CertificateOverviewFunction deleteHandler) {
        this.activity = activity;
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
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CertificateViewHolder certificateHolder = (CertificateViewHolder) holder;
        TextView stickyHeader = certificateHolder.stickyHeader;
        Certificate certificate = (Certificate) this.certificates.get(position);
        // A new listener replaces the old one on every bind, so a recycled view reports the
        // certificate and position it was last bound to.
        certificateHolder.certificateBox.setOnClickListener(new CertificateClickListener(this, certificate, position));
        TextView routineTitle = certificateHolder.routineTitle;
        // The same date format as the detail screen: the timestamp, in epoch milliseconds,
        // formatted with the device's short date pattern.
        String date = DateFormat.getDateFormat(this.activity).format(new Date(certificate.timestamp));
        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
        routineTitle.setText(date);
        View deleteButton = certificateHolder.deleteButton;
        deleteButton.setOnClickListener(new CompositeClickListener(0, this, certificate));
        // The latest certificate cannot be deleted, but its invisible button keeps its space so
        // rows line up.
        deleteButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Row 0 gets the latest-certificate header and row 1 the older-certificates header; rows 2
        // and up hide it, so all older rows read as one section under row 1's header. Visibility
        // is set in every case because recycled views keep their earlier state.
        if (position != 0) {
            if (position != 1) {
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
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_certificate, parent, false);
        Intrinsics.checkNotNull(view);
        return new CertificateViewHolder(view);
    }
}
