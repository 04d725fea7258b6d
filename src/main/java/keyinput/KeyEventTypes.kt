package keyinput

import android.view.KeyEvent

/**
 * Maps the action of a native key event to a key event type.
 */
object KeyEventTypes {
    // 2 = key down, 1 = key up, 0 = any other action
    fun getKeyEventType(event: KeyEvent): Int {
        // Actions other than down and up, such as multiple, fall through to 0.
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }
    }
}
