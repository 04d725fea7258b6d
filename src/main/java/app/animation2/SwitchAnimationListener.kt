package app.animation2

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import app.loader.binding.LoaderBinding

class SwitchAnimationListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 fades the loader's secondary label and indicator out; the other kind (an app bar
        // background's scaling) is in SwitchAnimationListener.2.kt, which stays out.
        when (kind) {
            0 -> {
                val holder = target as LoaderBinding
                val evaluator = extra as FloatEvaluator
                // Both views share one fraction, so they reach fully transparent together.
                holder.secondaryLabel.alpha = evaluator.evaluate(
                    animation.animatedValue as Float, 1f, 0f
                )
                holder.indicator.alpha = evaluator.evaluate(
                    animation.animatedValue as Float, 1f, 0f
                )
            }
            else -> throw IllegalArgumentException("No kind $kind in this part of SwitchAnimationListener")
        }
    }
}
