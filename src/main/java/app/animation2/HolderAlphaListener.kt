/*
 * Drives the loader message label's alpha from an animator's float value.
 */
package app.animation2

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import app.loader.binding.LoaderBinding

class HolderAlphaListener(
    val holder: LoaderBinding,
    val evaluator: FloatEvaluator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Evaluating from 0 to 1 returns the value unchanged, so 0.25 gives alpha 0.25.
        holder.messageLabel.alpha = evaluator.evaluate(
            animation.animatedValue as Float,
            0.0f,
            1.0f
        )
    }
}
