package app.animation;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.c_2;
import com.google.android.material.textfield.j_2;

import callbacks.ValueCallback2;

/**
 * One listener class serves several animators; type picks which cast is applied to vars, so the
 * two must be set together or onAnimationUpdate throws ClassCastException.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects how the animated value is applied to vars
    public final int type;
    public final Object vars;

    public AnimationUpdateListener(Object vars, int type) {
        this.type = type;
        this.vars = vars;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 1: {
                final ValueCallback2 _this = (ValueCallback2) this.vars;
                _this.onValue((Float) animation.getAnimatedValue());
                return;
            }
            // Every type other than 0 and 1 falls here, so an unknown type is treated as this case
            // rather than rejected.
            default: {
                final j_2 _this = (c_2) this.vars;
                float floatValue = (Float) animation.getAnimatedValue();
                _this.d.setAlpha(floatValue);
                return;
            }
        }
    }
}
