/*
 * A closed set of page transitions, each pairing an enter and an exit animation resource id. Every
 * subclass offers one preset in its companion object. @JvmField makes that preset a plain static
 * field for Java callers, not a getter.
 */
package com.rensatec.glomohybrid.base

/**
 * Enter and exit animation resources of a page transition.
 */
sealed class PageTransition(
    val enterAnim: Int,
    val exitAnim: Int
) {
    /**
     * The constructors stay public, so pairs other than the preset can still be built.
     */
    class FadeIn(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val FADE_IN = FadeIn(R.anim.fade_in, R.anim.none)
        }
    }

    class NoTransition(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val NO_TRANSITION = NoTransition(R.anim.none, R.anim.none)
        }
    }

    /**
     * Here the enter side uses R.anim.none and only the exit side has its own resource, the
     * reverse of FadeIn and SlideFromBottom.
     */
    class ExitSlideDown(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val EXIT_SLIDE_DOWN = ExitSlideDown(R.anim.none, R.anim.slide_down_out)
        }
    }

    class SlideRight(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val SLIDE_RIGHT = SlideRight(R.anim.slide_right_in, R.anim.slide_right_out)
        }
    }

    class SlideLeft(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val SLIDE_LEFT = SlideLeft(R.anim.slide_left_in, R.anim.slide_left_out)
        }
    }

    class SlideFromBottom(enterAnim: Int, exitAnim: Int) : PageTransition(enterAnim, exitAnim) {
        companion object {
            @JvmField
            val SLIDE_FROM_BOTTOM = SlideFromBottom(R.anim.slide_from_bottom, R.anim.none)
        }
    }
}
