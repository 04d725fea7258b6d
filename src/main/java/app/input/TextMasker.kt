/*
 * Strips a mask from text and maps a cursor position and a deletion count from masked to unmasked
 * coordinates. Characters beyond the mask's length are dropped.
 */
package app.input

internal class TextMasker(val mask: String) {
    val maskChar = '#'

    fun maskText(text: CharSequence, start: Int, count: Int): UnmaskResult {
        val result = StringBuilder()
        var mismatch = 0

        val min = Math.min(text.length, mask.length)
        val trimmedMaskStr = mask.substring(0, min)
        val trimmedTextStr = text.subSequence(0, min).toString()

        // If a fixed mask character does not match the text, the text is kept as it is
        run loop@ {
            trimmedMaskStr.forEachIndexed { i, c ->
                if (c == maskChar || c == trimmedTextStr[i]) return@forEachIndexed

                result.append(text)
                mismatch = 1
                return@loop
            }
        }

        if (mismatch == 0) {
            trimmedMaskStr.forEachIndexed { i, c ->
                if (c == maskChar) {
                    result.append(trimmedTextStr[i])
                }
            }
        }

        // With mask "##-##" and start 3, one fixed character lies before the cursor, so
        // newPosition is 3 - 1 = 2.
        val newPosition = start - mask.substring(0, Math.min(start, mask.length)).replace("$maskChar", "").length
        val deletedRange = mask.substring(Math.min(start, mask.length), Math.min(start + count, mask.length))
        // Only editable positions in the span count. Start 2 with count 1 covers "-", giving 1 - 1
        // = 0, while any part of the span past the mask's end counts in full.
        val deletedChars = count - deletedRange.replace("$maskChar", "").length
        return UnmaskResult(result.toString(), newPosition, deletedChars)
    }
}
