/*
 * Holds a mask pattern in which '#' marks an editable position.
 */
package app.input

internal class MaskFormat(val maskFormat: String) {
    val maskChar = '#'
}
