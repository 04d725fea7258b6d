/*
 * Lets implementers expose one read-only integer as number.
 */
package app.number

interface NumberSource {
    val number: Int
}
