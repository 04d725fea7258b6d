/*
 * Hides the keyboard on each touch down and up and consumes those events. Any other action returns
 * false and is left to the view.
 */
package app.login.handlers

import android.view.MotionEvent
import android.view.View
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class TouchActionHandler(
    private val activity: LoginActivity
) : (View, MotionEvent) -> Boolean {

    override fun invoke(view: View, event: MotionEvent): Boolean = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
            activity.hideKeyboard()
            true
        }
        else -> false
    }
}
