/*
 * Click listener for one certificate row: on click it wraps the certificate's id and the row
 * position in a kotlin Pair and passes it to the itemClickHandler of the adapter that created it.
 */
package app.purchase;

import android.view.View;

import app.roomdb.schema.Certificate;

public final class CertificateClickListener implements View.OnClickListener {

    public final CertificateOverviewAdapter adapter;
    public final int position;
    public final Certificate certificate;

    public CertificateClickListener(CertificateOverviewAdapter adapter, Certificate certificate, int position) {
        this.adapter = adapter;
        this.certificate = certificate;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CertificateOverviewFunction itemClickHandler = this.adapter.itemClickHandler;
        Integer id = this.certificate.id;
        // The int position is boxed so that both members of the Pair are objects.
        Integer position = this.position;
        itemClickHandler.invoke(new kotlin.Pair(id, position));
    }
}
