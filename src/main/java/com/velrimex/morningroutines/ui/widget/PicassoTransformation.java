package com.velrimex.morningroutines.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Draws the image in grey, the look of a disabled activity's picture.
 */
public class PicassoTransformation implements Transformation {
    /** Built for the Picasso instance that loads the image; the filter itself needs nothing of it. */
    public PicassoTransformation(Picasso picasso) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "grayscale";
    }
}
