/*
 * burst picks new angles, speeds and colours for all 24 sparks, replaces any running animation and
 * drives progress from 0 to 1. On each frame, onDraw places every spark along its fixed angle at a
 * distance that grows with progress, and fades its alpha to match. stop cancels the animator, sets
 * progress back to 0 and redraws, which leaves the view blank.
 */
package com.velrimex.morningroutines.util.fireworks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * One firework emitter of the certificate screen: a burst of coloured sparks flies out from the
 * view's centre and fades.
 */
public final class ParticleView extends View {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.rgb(255, 152, 0)};
    private static final int COUNT = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] angles = new float[COUNT];
    private final float[] speeds = new float[COUNT];
    private final int[] colors = new int[COUNT];
    private float progress;
    private ValueAnimator animator;

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts one burst of the given length; onEnd runs when it has finished (not when cancelled).
     */
    public void burst(long durationMs, Runnable onEnd) {
        for (int i = 0; i < COUNT; i++) {
            // Spreads the sparks evenly around the circle, 15 degrees apart for 24 of them, then
            // nudges each by up to 0.2 radians so the ring looks uneven.
            angles[i] = (float) (2 * Math.PI * i / COUNT + random.nextFloat() * 0.2f);
            // Speeds between 0.6 and 1.0 mean the fastest spark ends at the full reach and the
            // slowest at only 60 percent of it.
            speeds[i] = 0.6f + random.nextFloat() * 0.4f;
            colors[i] = COLORS[random.nextInt(COLORS.length)];
        }
        // Cancelling the earlier burst here sets that burst's own cancelled flag, so its onEnd
        // does not run when a new burst replaces it.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each burst gets its own listener and flag, so cancelling one burst never silences
            // the next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd, so without this flag a stopped
                // or replaced burst would still run its callback.
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first frame or once progress reaches 1, where alpha would be
        // 0 anyway, so a finished burst leaves no dots.
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The reach is half the shorter side, so sparks stay inside the view. In a 400 by 300 view
        // the centre is (200, 150), the reach is 150 and the dot radius is 7.5 px. The radius
        // never drops below 2 px in small views.
        float reach = Math.min(cx, cy);
        float radius = Math.max(2f, reach / 20f);
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(colors[i]);
            // Set after setColor, which replaces the alpha with the colour's own. Alpha fades
            // linearly: 191 at progress 0.25 and 127 at 0.5.
            paint.setAlpha((int) (255 * (1f - progress)));
            // In that 400 by 300 view, a spark of speed 0.8 is 60 px out at progress 0.5.
            float distance = reach * speeds[i] * progress;
            canvas.drawCircle(cx + (float) Math.cos(angles[i]) * distance, cy + (float) Math.sin(angles[i]) * distance, radius, paint);
        }
    }
}
