/*
 * Adapts a TouchActionHandler to View.OnTouchListener and returns its result, so a true result
 * consumes the event.
 */
package app.login.handlers

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

class ActivityTouchListener(
    private val touchHandler: TouchActionHandler
) : OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = touchHandler(view, event)
}
