/*
 * Collects a flow for CertificateDetailActivity and writes each emitted value onto the activity's
 * DiplomaBinding views. In mode 0 it chooses between an empty state and a content layout, loads
 * the certificate image through Picasso with the activity's rounded transformation, writes the
 * formatted date, and shows the premium badge and label only for premium users. It reads the
 * activity's binding, roundedTransformation and billingClient fields, so those must be set before
 * the first value arrives, or the matching Kotlin uninitialized-property exception is thrown.
 */
package app.purchase;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import app.alarm.ImageFiles;
import app.databinding.DiplomaBinding;
import app.roomdb.schema.Certificate;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.Date;

/**
 * Mode 0 renders a received Certificate; any other mode treats the value as a String and passes it
 * with the root view to Snackbar.make.
 */
public final class CertificateDetailUpdater implements FlowCollector<Object> {

    /**
     * Fixed at construction; each collector must be built with the mode that matches its flow's
     * value type, or the cast in emit throws ClassCastException.
     */
    public final int mode;
    public final CertificateDetailActivity activity;

    public CertificateDetailUpdater(CertificateDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        TextView textView;
        switch (this.mode) {
            case 0:
                Certificate certificate = (Certificate) value;
                CertificateDetailActivity certificateDetailActivity = this.activity;
                String title = certificate.title;
                String subtitle = certificate.subtitle;
                // A certificate counts as empty if either text is null or zero-length. Example:
                // title "Day 5" with an empty subtitle gives isEmpty true, so the empty state
                // shows, the content layout is hidden and the date goes to emptyDateView.
                boolean isEmpty = TextUtils.isEmpty(title) || TextUtils.isEmpty(subtitle);
                // The image file is resolved and loaded into imageView whether or not the
                // certificate is empty.
                File imageFile = ImageFiles.getImageFile(certificateDetailActivity, certificate.imageName);
                DiplomaBinding diplomaBinding = certificateDetailActivity.binding;
                if (diplomaBinding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it never runs; the same guard is repeated before each read of binding
                    // and the other activity fields below.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The two visibilities are set as opposites, so exactly one of emptyState and
                // contentLayout is shown.
                diplomaBinding.emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                DiplomaBinding bindingForContent = certificateDetailActivity.binding;
                if (bindingForContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForContent.contentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                DiplomaBinding bindingForTitle = certificateDetailActivity.binding;
                if (bindingForTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForTitle.titleView.setText(title);
                DiplomaBinding bindingForSubtitle = certificateDetailActivity.binding;
                if (bindingForSubtitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bindingForSubtitle.subtitleView.setText(subtitle);
                // Each call below changes this same RequestCreator, so their return values need
                // not be chained; nothing loads until into(). The red placeholder serves as both
                // the loading and the error image, so a missing file shows it too.
                RequestCreator imageRequest = Picasso.get().load(imageFile);
                // noFade skips Picasso's fade-in when the image appears.
                imageRequest.noFade();
                imageRequest.placeholder(R.drawable.placeholder_circle_diploma_red);
                imageRequest.error(R.drawable.placeholder_circle_diploma_red);
                Transformation circleTransform = certificateDetailActivity.roundedTransformation;
                if (circleTransform == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRoundViewTransformation");
                    throw null;
                }
                imageRequest.transform(circleTransform);
                DiplomaBinding bindingForImage = certificateDetailActivity.binding;
                if (bindingForImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // into starts the load asynchronously and cancels any earlier request still
                // pending for the same imageView.
                imageRequest.into(bindingForImage.imageView);
                // Date(long) takes milliseconds since the epoch. The text uses the device's short
                // date pattern and is kept on the activity as screenshotPath, the print job's title.
                String date = DateFormat.getDateFormat(certificateDetailActivity).format(new Date(certificate.timestamp));
                // Kotlin's not-null check on the formatted text; it throws if format returned
                // null.
                Intrinsics.checkNotNullExpressionValue(date, "format(...)");
                certificateDetailActivity.screenshotPath = date;
                // The date goes into whichever layout is visible: emptyDateView for an empty
                // certificate, dateView otherwise.
                if (isEmpty) {
                    DiplomaBinding bindingForEmptyDate = certificateDetailActivity.binding;
                    if (bindingForEmptyDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = bindingForEmptyDate.emptyDateView;
                } else {
                    DiplomaBinding bindingForDate = certificateDetailActivity.binding;
                    if (bindingForDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = bindingForDate.dateView;
                }
                textView.setText(date);
                DiplomaBinding bindingForBadge = certificateDetailActivity.binding;
                if (bindingForBadge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = bindingForBadge.premiumBadge;
                PurchaseManager purchaseManager = certificateDetailActivity.billingClient;
                if (purchaseManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; the badge and the label both follow
                // isPremium(), which is asked once for each view.
                view.setVisibility(purchaseManager.isPremium() ? 0 : 8);
                DiplomaBinding bindingForLabel = certificateDetailActivity.binding;
                if (bindingForLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = bindingForLabel.premiumLabel;
                PurchaseManager purchaseManager2 = certificateDetailActivity.billingClient;
                if (purchaseManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                view2.setVisibility(purchaseManager2.isPremium() ? 0 : 8);
                return Unit.INSTANCE;
            default:
                // Any non-zero mode casts the value to String, so a value of another type throws
                // ClassCastException here.
                String message = (String) value;
                CertificateDetailActivity detailActivity = this.activity;
                DiplomaBinding bindingForMessage = detailActivity.binding;
                if (bindingForMessage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(bindingForMessage.root, message, Snackbar.LENGTH_LONG).show();
                return Unit.INSTANCE;
        }
    }
}
