package app.animation;

import android.view.animation.Animation;

/**
 * An animation listener that hears only the animation's end; its start and repeat do nothing.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
