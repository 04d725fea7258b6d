/*
 * Chains a second animation onto another one: when the first ends, the circle overlay fades from
 * mOverlayAlpha to fully transparent over 625 ms after a 625 ms delay, and fill-after keeps it
 * transparent instead of restoring it.
 */
package app.selfie.capture;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.animation.AnimationEndAdapter;

public final class FadeOutListener extends AnimationEndAdapter {

    public final VideoCaptureFragment fragment;

    /**
     * Listener that, once the previous animation ends, starts a second one fading the overlay out.
     */
    public FadeOutListener(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animation endedAnimation) {
        final Animation animation = new AlphaAnimation(fragment.mOverlayAlpha, 0f);
        animation.setDuration(625);
        animation.setStartOffset(625);
        animation.setFillAfter(true);
        fragment.mCircleOverlay.startAnimation(animation);
    }
}
