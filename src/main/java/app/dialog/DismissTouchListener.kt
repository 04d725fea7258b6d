/*
 * Dismisses the popup on any touch, forwards the event to the config's optional listener, and
 * consumes it unless it is an outside touch.
 */
package app.dialog

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

class DismissTouchListener(val popupWindow: PopupWindow, val config: PopupConfig) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        popupWindow.dismiss()
        config.touchListener?.onTouch(v, event)
        // The !! throws if the event is null.
        return event!!.action != MotionEvent.ACTION_OUTSIDE
    }
}
