package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.Uri;

import androidx.print.PrintHelper;

import java.io.FileNotFoundException;

/**
 * androidx.print.PrintHelper under a shrunk name in this package: holds the real helper and hands
 * each call on. setScaleMode and printBitmap serve the lines that set its package-private fields.
 */
public final class gf {
    private final PrintHelper printHelper;

    public gf(Context context) {
        this.printHelper = new PrintHelper(context);
    }

    public void setScaleMode(int scaleMode) {
        printHelper.setScaleMode(scaleMode);
    }

    public void printBitmap(String jobName, Uri imageFile) throws FileNotFoundException {
        printHelper.printBitmap(jobName, imageFile);
    }
}
