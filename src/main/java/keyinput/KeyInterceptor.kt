/*
 * An input handler that exposes two Boolean flags: key interception and key input enablement.
 */
package keyinput

import node.InputHandler

interface KeyInterceptor : InputHandler {
    fun shouldInterceptKeys(): Boolean

    fun isKeyInputEnabled(): Boolean
}
