package app.alarm;

import kotlin.jdk7.AutoCloseableKt;
import androidx.print.PrintHelper;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;


import com.velrimex.morningroutines.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends a certificate image to the system print service, and saves a view screenshot as a content
 * URI.
 */
public final class DiplomaPrinter {
    public DiplomaPrinter(Context context, MailIntents mailIntents) {
        this.context = context;
    }

    public final Context context;

    public static final String logTag;

    static {
        String simpleName = DiplomaPrinter.class.getSimpleName();
        // Log tags may not exceed 23 characters
        logTag = simpleName.length() + 8 > 23 ? "acmeapp_" + simpleName.subSequence(0, 14) : "acmeapp_".concat(simpleName);
    }

    /**
     * The print helper must be built on the certificate screen. The print job title is the
     * localized certificate title, a space, then title; the image is fitted to a landscape page in
     * colour.
     */
    public final void printDiploma(PrintHelper printHelper, String title, Uri uri) throws FileNotFoundException {
        if (uri == null) {
            throw new FileNotFoundException("No diploma screenshot to print.");
        }
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        String combinedTitle = context.getString(R.string.title_certificate) + " " + title;
        printHelper.printBitmap(combinedTitle, uri);
    }

    public final Uri saveScreenshot(View view) {

        File imagesFolder = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "diploma");
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }

        // The file name is fixed, so each call overwrites the previous screenshot.
        File screenshotFile = new File(imagesFolder, "screenshot.jpeg");
        // The bitmap matches the view's current size. A view not yet laid out, with zero width or
        // height, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            try {
                // JPEG quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            } catch (Throwable th) {
                AutoCloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
        } catch (IOException e) {
            Log.e(logTag, "Failed to save diploma screenshot.", e);
            // No URI to a missing, partial or older file: the mail goes without it, the print stops.
            return null;
        }

        Uri screenshotUri = ImageFiles.getUriForFile(this.context, screenshotFile);

        Intrinsics.checkNotNullExpressionValue(screenshotUri, "getUriForFile(...)");
        return screenshotUri;
    }
}
