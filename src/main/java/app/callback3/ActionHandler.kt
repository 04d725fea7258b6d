/*
 * Contract for an action that reports readiness and can be executed.
 */
package app.callback3

internal interface ActionHandler {
    fun isReady(): Boolean
    fun execute()
}
