/*
 * Ends the fake drag begun by MoveToNextPageAction once its scroll animation finishes; the other
 * callbacks do nothing.
 */
package app.welcome.viewpager

import android.animation.Animator
import com.rensatec.component.ui.welcome.pager.WelcomeViewPager

class PagerAnimatorListener(private val viewPager: WelcomeViewPager) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) = viewPager.endFakeDrag()
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
