/*
 * Picasso transformation that turns an image gray. It draws the source into a new ARGB_8888 bitmap
 * of the same size through a colour filter whose saturation is 0.
 */
package ui.routine;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public final class GrayscaleTransformation implements Transformation {
    @Override // com.squareup.picasso.Transformation
    public final String key() {
        // Picasso keys cached results by this string. The key is constant because the
        // transformation takes no parameters.
        return "grayscaleTransformation()";
    }

    @Override // com.squareup.picasso.Transformation
    public final Bitmap transform(Bitmap source) {
        Intrinsics.checkNotNullParameter(source, "source");
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Drawing needs a separate bitmap that this code owns. ARGB_8888 keeps an alpha channel
        // whatever the source's config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
        new Canvas(result).drawBitmap(source, 0.0f, 0.0f, paint);
        // Picasso requires the source to be recycled when a different bitmap is returned, so
        // source must not be used after this line.
        source.recycle();
        return result;
    }
}
