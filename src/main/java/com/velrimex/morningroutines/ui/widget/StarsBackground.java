/*
 * Draws star bitmaps in three sizes at fixed positions, stretched to the view and kept above a
 * cutoff line given as a percentage of the height. The constructor reads heightPercent and decodes
 * the three bitmaps. onSizeChanged scales the nine stored positions of each size into the three
 * coordinate arrays, and onDraw draws each bitmap at those coordinates. Before the first size
 * change the arrays hold zeros, so every star draws at the top-left corner.
 */
package com.velrimex.morningroutines.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.velrimex.morningroutines.R;

import x2.StyleableAttrs;

public final class StarsBackground extends View {
    /**
     * Percent of the view height that caps the stars' tops; 0 puts the cap at the top edge.
     */
    public final int heightPercent;

    /**
     * Pixel coordinates for the current size: nine {x, y} pairs per star size, overwritten in
     * place on each resize.
     */
    public final int[][] smallestStarCoords = new int[9][2];
    public final int[][] smallStarCoords = new int[9][2];
    public final int[][] normalStarCoords = new int[9][2];

    public final Bitmap smallestStarBitmap;
    public final Bitmap smallStarBitmap;
    public final Bitmap normalStarBitmap;

    /**
     * Positions in a 2048 by 1536 frame, matching the divisors used in onSizeChanged.
     */
    public static final int[][] SMALLEST_STAR_POSITIONS = new int[][] {
            {265, 821},
            {370, 583},
            {952, 376},
            {1159, 332},
            {1331, 526},
            {1477, 248},
            {1668, 439},
            {1737, 190},
            {1797, 651}
    };

    public static final int[][] SMALL_STAR_POSITIONS = new int[][] {
            {82, 389},
            {347, 129},
            {590, 728},
            {771, 338},
            {1056, 661},
            {1300, 192},
            {1552, 610},
            {1734, 102},
            {1833, 870}
    };

    public static final int[][] NORMAL_STAR_POSITIONS = new int[][] {
            {50, 291},
            {419, 254},
            {602, 534},
            {436, 911},
            {899, 838},
            {962, 70},
            {1292, 381},
            {1619, 918},
            {1855, 256}
    };

    public StarsBackground(Context context, AttributeSet attr) {
        super(context, attr, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        TypedArray a = context.getTheme().obtainStyledAttributes(attr, StyleableAttrs.STARS_BACKGROUND, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
        try {
            heightPercent = a.getInt(R.styleable.StarsBackground_heightPercent, 0);
        } finally {
            a.recycle();
        }

        // Each bitmap is decoded once per view and kept for the view's lifetime.
        Bitmap smallestStar = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_smallest);
        Intrinsics.checkNotNullExpressionValue(smallestStar, "decodeResource(...)");
        smallestStarBitmap = smallestStar;

        Bitmap smallStar = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_small);
        Intrinsics.checkNotNullExpressionValue(smallStar, "decodeResource(...)");
        smallStarBitmap = smallStar;

        Bitmap normalStar = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_normal);
        Intrinsics.checkNotNullExpressionValue(normalStar, "decodeResource(...)");
        normalStarBitmap = normalStar;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        super.onDraw(canvas);

        for (int[] star : smallestStarCoords) {
            // Each pair is the bitmap's top-left corner; no paint is used.
            canvas.drawBitmap(smallestStarBitmap, star[0], star[1], null);
        }

        for (int[] star : smallStarCoords) {
            canvas.drawBitmap(smallStarBitmap, star[0], star[1], null);
        }

        for (int[] star : normalStarCoords) {
            canvas.drawBitmap(normalStarBitmap, star[0], star[1], null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: h = 1000 and heightPercent = 60 give limitY = 600.
        int limitY = (int) ((float) h * heightPercent / 100.0f);
        // Width and height scale separately, so the star pattern stretches to the view's aspect
        // ratio.
        float scaleW = (float) w / 2048;
        float scaleH = (float) h / 1536;

        // Each size gets its own cap, pulled up by a fixed amount that scales like the y values.
        // Example: h = 1536 gives scaleH = 1.0 and caps of limitY minus 13, 19 and 26.
        int smallestStarYLimit = (int) (limitY - 13 * scaleH);
        int smallStarYLimit = (int) (limitY - 19 * scaleH);
        int normalStarYLimit = (int) (limitY - 26 * scaleH);

        for (int i = 0; i < 9; ++i) {
            int[] coords = SMALLEST_STAR_POSITIONS[i];
            int[] saveCoords = smallestStarCoords[i];
            int x = (int) (coords[0] * scaleW );
            int y = (int) (coords[1] * scaleH );
            saveCoords[0] = x;
            // A star whose scaled y lies below the cap is moved up onto it rather than dropped, so
            // several stars can end up on one row. Example: w = 1024, h = 768 and heightPercent =
            // 50 scale {265, 821} to (132, 410), and the cap (int)(384 - 6.5) = 377 lifts y to
            // 377.
            saveCoords[1] = y > smallestStarYLimit ? smallestStarYLimit : y;
        }

        for (int i = 0; i < 9; ++i) {
            int[] coords = SMALL_STAR_POSITIONS[i];
            int[] saveCoords = smallStarCoords[i];
            int x = (int) (coords[0] * scaleW );
            int y = (int) (coords[1] * scaleH );
            saveCoords[0] = x;
            // The same clamp for the second size, with a cap 19 scaled units above limitY.
            saveCoords[1] = y > smallStarYLimit ? smallStarYLimit : y;
        }

        for (int i = 0; i < 9; ++i) {
            int[] coords = NORMAL_STAR_POSITIONS[i];
            int[] saveCoords = normalStarCoords[i];
            int x = (int) (coords[0] * scaleW );
            int y = (int) (coords[1] * scaleH );
            saveCoords[0] = x;
            // The same clamp for the largest size, whose cap sits furthest above limitY.
            saveCoords[1] = y > normalStarYLimit ? normalStarYLimit : y;
        }
    }
}
