/*
 * Callback contract receiving text messages and WebState value changes.
 */
package app.listeners

import actions.WebState

interface ValueListener {
    fun onMessage(message: String)
    fun onValueChanged(result: WebState)
}
