/*
 * Slides the loader message label from a given vertical offset back to rest as an animator runs.
 */
package app.animation2

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import app.loader.binding.LoaderBinding

class HolderTranslationListener(
    val holder: LoaderBinding,
    val evaluator: FloatEvaluator,
    val initialTranslation: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The result is initialTranslation × (1 − value), so 90px at 0.5 gives 45px and reaches 0
        // at 1.
        holder.messageLabel.translationY = evaluator.evaluate(
            animation.animatedValue as Float,
            initialTranslation,
            0
        )
    }
}
