/*
 * When run, fades the overlay's paint colour from startColor to the overlay's emptyColor over 500
 * ms and redraws the overlay on each frame. The animator is a local variable, so no other code
 * holds a handle to it.
 */
package com.talbetro.vdvideoselfiecapture.other;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class DocumentColorFadeTask implements Runnable {

    public final DocumentRectangleOrFace overlay;
    public final int startColor;

    public DocumentColorFadeTask(DocumentRectangleOrFace overlay, int startColor) {
        this.overlay = overlay;
        this.startColor = startColor;
    }

    @Override
    public final void run() {
        // ArgbEvaluator blends each colour channel separately. The "color" property requires the
        // paint's class to expose setColor(int).
        ObjectAnimator animator = ObjectAnimator.ofObject(
                overlay.paint,
                "color",
                new ArgbEvaluator(),
                startColor,
                overlay.emptyColor
        );
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator anAnimation) {
                // Changing the paint colour alone does not repaint the view.
                overlay.invalidate();
            }
        });
        animator.start();
    }
}
