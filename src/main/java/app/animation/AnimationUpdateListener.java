package app.animation;

import android.animation.ValueAnimator;

import com.rensatec.qr.scanner.views.GraphicOverlay;

/**
 * One listener class serves several animators; type picks which cast is applied to vars, so the
 * two must be set together or onAnimationUpdate throws ClassCastException. Type 0: the scanner
 * overlay's moving gradient.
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
            case 0: {
                final GraphicOverlay _this = (GraphicOverlay) this.vars;
                // The animator must produce Float values; invalidate forces a redraw with the new
                // offset.
                _this.gradientOffset = (Float) animation.getAnimatedValue();
                _this.invalidate();
                return;
            }
            // The value callbacks' and Material's text field's types stand in
            // AnimationUpdateListener.2.java (left out).
        }
    }
}
