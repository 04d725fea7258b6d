package app.selfie.capture;

import android.view.View;
import android.view.animation.Animation;

import app.animation.AnimationEndAdapter;

/**
 * Hides the counter after each fade-in, so each number disappears until the next one is shown.
 */
public final class HideCounterListener extends AnimationEndAdapter {

    public final VideoCaptureFragment fragment;

    /**
     * Callback used to be set in the animation initialization. It is called after finishing the
     * animation, and used to hide the counter text.
     */
    public HideCounterListener(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        fragment.setCounterVisibility(View.INVISIBLE);
    }
}
