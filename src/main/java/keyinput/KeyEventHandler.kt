/*
 * An input handler that receives an Android KeyEvent through two Boolean-returning hooks.
 */
package keyinput

import android.view.KeyEvent

import node.InputHandler

interface KeyEventHandler : InputHandler {
    fun onPreKeyEvent(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
