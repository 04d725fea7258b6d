/*
 * Pairs masked text with the cursor position inside it.
 */
package app.input

data class MaskResult(val text: CharSequence, val position: Int)
