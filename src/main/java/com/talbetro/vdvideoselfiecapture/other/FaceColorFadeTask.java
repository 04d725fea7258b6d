/*
 * Runs the same 500 ms colour fade as the document overlay, but toward faceView.color. The
 * animator is stored in faceView.animator, so other code holding the view can reach the running
 * animation.
 */
package com.talbetro.vdvideoselfiecapture.other;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class FaceColorFadeTask implements Runnable {

    public final FaceShapeView faceView;
    public final int startColor;

    public FaceColorFadeTask(FaceShapeView faceView, int startColor) {
        this.faceView = faceView;
        this.startColor = startColor;
    }

    @Override
    public final void run() {
        // Each run replaces the view's animator reference with a fresh animator that starts from
        // startColor.
        faceView.animator = ObjectAnimator.ofObject(
                faceView.paint,
                "color",
                new ArgbEvaluator(),
                startColor,
                faceView.color
        );
        faceView.animator.setDuration(500);
        faceView.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator anAnimation) {
                // Redraws with the updated paint colour on every frame.
                faceView.invalidate();
            }
        });
        faceView.animator.start();
    }
}
