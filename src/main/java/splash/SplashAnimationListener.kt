/*
 * Animator listener for the splash screen that reports a screen-loaded event to the view model
 * once the animation ends.
 */
package splash

import android.animation.Animator
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity

class SplashAnimationListener(
    private val activity: SplashActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * A cancelled animator also reports its end, so the event is tracked after a cancel as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.splashViewModel.trackEvent("screen-loaded")
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
