/*
 * Contract for a supplier whose provide call returns any value or null.
 */
package app.callback3

internal interface ValueProvider {
    fun provide(): Any?
}
