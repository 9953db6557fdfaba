package app.alarm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.google.android.gms.internal.measurement.gf;

import checks.Checks;
import dialogs.DialogUtils;
import printing.ImagePrintAdapter;

import java.io.File;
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
     * bitmapPrintAdapter.q must be a CertificateDetailActivity, or the cast throws. The print job
     * title is the localized certificate title, a space, then title.
     */
    public final void printDiploma(gf bitmapPrintAdapter, String title, Uri uri) {
        bitmapPrintAdapter.p = 1;
        String string = context.getString(R.string.title_certificate);
        String combinedTitle = string + " " + title;
        ImagePrintAdapter printAdapter = new ImagePrintAdapter(bitmapPrintAdapter, combinedTitle, uri, bitmapPrintAdapter.p);
        PrintManager printManager = (PrintManager) ((CertificateDetailActivity) bitmapPrintAdapter.q).getSystemService("print");
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setColorMode(2);
        // Landscape media of unspecified size.
        builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
        printManager.print(combinedTitle, printAdapter, builder.build());
    }

    public final Uri saveScreenshot(View view) {

        File imagesFolder = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "diploma");
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }

        // The file name is fixed, so each call overwrites the previous screenshot.
        File srcFile = new File(imagesFolder, "screenshot.jpeg");
        // The bitmap matches the view's current size. A view not yet laid out, with zero width or
        // height, makes createBitmap throw.
        Bitmap bmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmap));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(srcFile);
            try {
                // JPEG quality 90 out of 100.
                bmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            } catch (Throwable th) {
                DialogUtils.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
        } catch (IOException e) {
            Log.e(logTag, "Failed to save diploma screenshot.", e);
        }

        Uri packageUri = FileProvider.d(this.context, srcFile);

        Checks.checkExpressionValue("getUriForFile(...)", packageUri);
        return packageUri;
    }
}
