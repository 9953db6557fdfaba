/*
 * Draws evenly spaced vertical lines down the full height of the view, spaced by a dimension
 * resource. onSizeChanged rebuilds a single path of line segments for the new size, and onDraw
 * strokes it with a 2-pixel line in a colour resource.
 */
package com.velrimex.morningroutines.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velrimex.morningroutines.R;

public final class StripesView extends View {
    public final Paint stripePaint;
    /**
     * The gap between stripes in pixels; getDimension has already applied density.
     */
    public final float stripeSpacing;

    public final Path stripesPath = new Path();

    public StripesView(Context context, AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");

        // Paint initialization
        this.stripeSpacing = context.getResources().getDimension(R.dimen.stripes_space_width);

        this.stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.stripePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is in raw pixels, unlike the density-scaled spacing.
        this.stripePaint.setStrokeWidth(2f);
        this.stripePaint.setColor(context.getColor(R.color.background_progress_bar_inner));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        super.onDraw(canvas);

        canvas.drawPath(this.stripesPath, this.stripePaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        Path path = this.stripesPath;
        path.reset();
        // The first stripe sits half a spacing in from the left. Example: spacing 20 and width 100
        // give stripes at 10, 30, 50, 70 and 90.
        for (float x = this.stripeSpacing / 2; x < width; x += this.stripeSpacing) {
            path.moveTo(x, 0);
            path.lineTo(x, height);
        }
    }
}
