/*
 * A key input node that wraps each Android KeyEvent in a NativeKeyEvent and passes it to an
 * optional callback, with one callback for the pre-key hook and one for the key hook. When a
 * callback is unset, its hook returns false.
 */
package keyinput

import android.view.KeyEvent

import modifier.StyleConfig

class KeyInputNode : StyleConfig.HitTestModifierNode, KeyEventHandler {
    var onKeyEventCallback: ((NativeKeyEvent) -> Boolean)? = null
    var onPreKeyEventCallback: ((NativeKeyEvent) -> Boolean)? = null

    // Not meant to be used; always fails
    constructor() : super() {
        throw NullPointerException()
    }

    /**
     * variant is not used. This is the constructor that builds a working node.
     */
    constructor(variant: Int) : super()

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
       return onPreKeyEventCallback?.invoke(NativeKeyEvent(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(NativeKeyEvent(event)) ?: false
    }
}
