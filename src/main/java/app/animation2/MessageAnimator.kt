/*
 * Animates a new message into the loader's message label, then hands the text to the secondary
 * label. One AnimatorSet runs three animators together: a FadeListener one, a slide up from a 30dp
 * offset and a fade-in. A normal end resets the message label to that offset and to transparent,
 * so the next call starts from the same state.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.util.TypedValue
import android.view.Gravity
import animation2.AnimatorFactory
import app.animation.FadeListener
import app.animation.InterpolatorFactory
import app.loader.binding.LoaderBinding
import loader.LoaderRenderer
import loader.SpinnerLoaderRenderer

fun LoaderBinding.animateNextMessage(
    message: CharSequence,
    renderer: LoaderRenderer?
) {
    // Gravity is only set for a spinner renderer; for other renderers or null it stays as it was.
    if (renderer is SpinnerLoaderRenderer) {
        messageLabel.gravity = Gravity.CENTER_HORIZONTAL
    }
    messageLabel.text = message
    val evaluator = FloatEvaluator()
    // 30dp in pixels for this screen, for example 90px at density 3.
    val initialTranslation = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        30f,
        root.context.resources.displayMetrics
    )
    val set = AnimatorSet()
    val animations = arrayOf(
        AnimatorFactory.create().animator.apply {
            interpolator = InterpolatorFactory.cubicBezier(0.6f, 0f, 0.4f, 1f)
            duration = 400L
            addUpdateListener(FadeListener(1, this@animateNextMessage, evaluator))
        },
        AnimatorFactory.create().animator.apply {
            interpolator = InterpolatorFactory.cubicBezier(0.6f, 0f, 0.2f, 1f)
            // The slide and the fade-in run from 80 to 480ms, so the set ends 80ms after the first
            // animator.
            startDelay = 80L
            duration = 400L
            addUpdateListener(HolderTranslationListener(this@animateNextMessage, evaluator, initialTranslation))
        },
        AnimatorFactory.create().animator.apply {
            interpolator = InterpolatorFactory.cubicBezier(0.6f, 0f, 0.4f, 1f)
            startDelay = 80L
            duration = 400L
            addUpdateListener(HolderAlphaListener(this@animateNextMessage, evaluator))
        }
    )
    set.playTogether(*animations)
    set.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        // Only a normal end hands over the message; cancel and repeat do nothing.
        override fun onAnimationEnd(animator: Animator) {
            messageLabel.translationY = initialTranslation
            messageLabel.alpha = 0f
            secondaryLabel.apply {
                alpha = 1f
                text = message
            }
        }
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    })
    set.start()
}
