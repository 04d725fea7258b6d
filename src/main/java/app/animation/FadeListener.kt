package app.animation

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import app.loader.binding.LoaderBinding

/**
 * Fades the loader's shown message (its secondary label) out while a new one comes in
 * (app.animation2.animateNextMessage, kind 1, the only kind it passes).
 */
class FadeListener(
    val kind: Int,
    val holder: LoaderBinding,
    val evaluator: FloatEvaluator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.secondaryLabel.alpha = evaluator.evaluate(animation.animatedValue as Float, 1f, 0f)
    }
}
