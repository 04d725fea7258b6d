/*
 * Hides the loader once its exit animation finishes by turning off focus and clicks, restoring
 * full opacity and removing the root from layout.
 */
package loader

import android.view.View
import android.view.animation.Animation
import databinding.LoaderBinding

internal class AnimationEndHider(private val binding: LoaderBinding) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        val view = binding.root
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isClickable = false
        // Alpha is reset before hiding, which matches what the failure path of fadeOutLoader does.
        view.alpha = 1f
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
