/*
 * Unmasked text with its mapped cursor position and deleted character count.
 */
package app.input

internal data class UnmaskResult(val text: CharSequence, val position: Int, val deletedChars: Int)
