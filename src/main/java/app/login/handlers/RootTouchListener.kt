/*
 * Passes every touch on a view to a TouchActionHandler and returns its answer as the consumed
 * flag.
 */
package app.login.handlers

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

class RootTouchListener(
    private val touchHandler: TouchActionHandler
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = touchHandler(view, event)
}
