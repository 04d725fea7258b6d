/*
 * A wrapper whose equality, hash and text all delegate to the wrapped KeyEvent, so two wrappers
 * compare equal exactly when their events do.
 */
package keyinput

import android.view.KeyEvent

/**
 * Wraps a native Android [KeyEvent].
 */
class NativeKeyEvent(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is NativeKeyEvent && keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
