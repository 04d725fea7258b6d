package app.animation2

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import app.loader.binding.LoaderBinding
import app.shape.ScaleDrawable
import com.google.android.material.appbar.AppBarLayout

class SwitchAnimationListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 fades the loader's secondary label and indicator out; any other kind scales an
        // app bar background.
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
            else -> {
                val layout = target as AppBarLayout
                val drawable = extra as ScaleDrawable
                val scale = animation.animatedValue as Float
                drawable.setScale(scale)
                val bg = layout.y
                // The layout's background is scaled only when it is a ScaleDrawable too, so both
                // drawables stay in step.
                if (bg is ScaleDrawable) {
                    bg.setScale(scale)
                }
                // Every listener registered on the layout is notified after each scale step.
                for (listener in layout.u) {
                    listener.a()
                }
            }
        }
    }
}
