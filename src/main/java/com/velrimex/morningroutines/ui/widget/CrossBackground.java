/*
 * Paints the view as two filled shapes split by a straight line whose height at the left and right
 * edges is a percentage of the view height, read from XML attributes. The constructor reads the
 * two colours and two percents once. onSizeChanged rebuilds both paths for the new size, and
 * onDraw fills the top path and then the bottom path. The paths are shared between sizing and
 * drawing, so drawing before the first size change fills empty paths and shows nothing.
 */
package com.velrimex.morningroutines.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velrimex.morningroutines.R;

import x2.StyleableAttrs;

public final class CrossBackground extends View {
    /**
     * Percent of the height where the dividing line meets the left edge: 0 puts it at the top and
     * 100 at the bottom. The value is not clamped, so a value outside 0..100 puts that end of the
     * line outside the view.
     */
    public final int leftPercent;
    public final int rightPercent;
    public final Paint topPaint;
    public final Paint bottomPaint;

    /**
     * Both paths are rebuilt on each size change and reused by every draw, so onDraw allocates
     * nothing.
     */
    public final Path topPath = new Path();
    public final Path bottomPath = new Path();

    public CrossBackground(Context context, AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");

        int topColor;
        int bottomColor;

        // Attribute initialization
        TypedArray a = context.getTheme().obtainStyledAttributes(attr, StyleableAttrs.CROSS_BACKGROUND, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
        try {
            // A missing colour reads as 0, which is fully transparent, and a missing percent puts
            // the split at the top edge.
            topColor = a.getColor(R.styleable.CrossBackground_topColor, 0);
            bottomColor = a.getColor(R.styleable.CrossBackground_bottomColor, 0);
            leftPercent = a.getInt(R.styleable.CrossBackground_leftPercent, 0);
            rightPercent = a.getInt(R.styleable.CrossBackground_rightPercent, 0);
        } finally {
            a.recycle();
        }

        // Paint initialization
        this.topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topPaint.setColor(topColor);
        this.topPaint.setStyle(Paint.Style.FILL);

        this.bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bottomPaint.setColor(bottomColor);
        this.bottomPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        super.onDraw(canvas);

        // The bottom shape is drawn second, so where the two shapes overlap by a pixel the bottom
        // colour shows.
        canvas.drawPath(topPath, topPaint);
        canvas.drawPath(bottomPath, bottomPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: h = 400 and leftPercent = 30 give leftY = 120; the cast truncates any fraction.
        int leftY = (int) ((float) h * leftPercent / 100.0f);
        int rightY = (int) ((float) h * rightPercent / 100.0f);

        topPath.reset();
        topPath.moveTo(0, 0);
        topPath.lineTo(w, 0);
        // The top shape reaches one pixel below the dividing line, so the two fills overlap along
        // the diagonal and no unpainted seam is left between their anti-aliased edges.
        topPath.lineTo(w, rightY + 1);
        topPath.lineTo(0, leftY + 1);
        topPath.lineTo(0, 0);

        bottomPath.reset();
        bottomPath.moveTo(0, leftY);
        bottomPath.lineTo(w, rightY);
        bottomPath.lineTo(w, h);
        bottomPath.lineTo(0, h);
        bottomPath.lineTo(0, leftY);
    }
}
