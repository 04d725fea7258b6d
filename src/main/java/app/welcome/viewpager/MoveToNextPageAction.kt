/*
 * Moves the welcome pager forward one page width with an animated fake drag, then calls
 * scheduleAutoMove so the move repeats. When the pager is idle, a ValueAnimator scrolls from the
 * current scrollX by the content width. The fake-drag state is set up by hand first.
 * PagerUpdateListener receives each animated value, and PagerAnimatorListener ends the drag when
 * the animation finishes.
 */
package app.welcome.viewpager

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.rensatec.component.ui.welcome.pager.WelcomePager

class MoveToNextPageAction(private val pager: WelcomePager) : () -> Unit {
    override fun invoke() {
        pager.binding.viewPager.apply viewPager@{
            // With no pages there is nothing to scroll, and no next move is scheduled.
            if (adapter!!.count != 0) {
                // selectedIndex holds the last scroll state written by PageChangeListener, so 0
                // (idle) means no drag or settle is in progress; otherwise only the reschedule
                // runs.
                if (selectedIndex == 0) {
                    // Width minus both paddings. For example, 1080 with 20 px on each side gives
                    // 1040, so a scrollX of 2080 animates to 3120.
                    val centerX = measuredWidth - paddingLeft - paddingRight
                    val positions = IntArray(2).also {
                        it[0] = scrollX
                        it[1] = centerX + it[0]
                    }
                    ValueAnimator.ofInt(*positions).also {
                        it.interpolator = AccelerateDecelerateInterpolator()
                        it.duration = 300L
                    }.apply {
                        // Begin a fake drag for the animated scroll
                        if (!isFakeDragging) {
                            isBeingDragged = true
                            setScrollState(ViewPager.SCROLL_STATE_DRAGGING)
                            lastMotionX = 0.0f
                            lastMotionY = 0.0f
                            velocityTracker?.clear() ?: run {
                                velocityTracker = VelocityTracker.obtain()
                            }
                            val time = SystemClock.uptimeMillis()
                            val ev = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
                            velocityTracker?.apply {
                                addMovement(ev)
                            }
                            ev.recycle()
                            fakeDragBeginTime = time
                        }
                        addListener(PagerAnimatorListener(this@viewPager))
                        addUpdateListener(PagerUpdateListener(this@viewPager))
                        start()
                    }
                }
                pager.scheduleAutoMove()
            }
        }
    }
}
