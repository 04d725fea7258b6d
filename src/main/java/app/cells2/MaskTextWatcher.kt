/*
 * Reformats editable text against a mask as the user types, driven by the three TextWatcher
 * callbacks in their usual order. beforeTextChanged cuts the replaced range out of the masked
 * text, and onTextChanged splices the new characters in at that point. afterTextChanged then
 * rebuilds the shown text and the cursor from that splice. The state field passes control from one
 * callback to the next and makes callbacks fired by the watcher's own edits return early.
 */
package app.cells2

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import app.input.MaskFormat
import app.input.MaskResult
import app.input.TextMasker

class MaskTextWatcher(val mask: String) : TextWatcher {

    // 0 idle, 1 before change, 2 text changed, 3 reformatting
    var state: Int = 0
    var splicePosition: Int = 0
    var cursorPosition: Int = 0
    var keptText: CharSequence = ""
    var splicedText: String = ""

    /**
     * Built on first use: ActionDispatcher code 0 makes a TextMasker from this watcher's mask.
     */
    val parser = lazy(ActionDispatcher(this, 0))
    val formatConfig = lazy(ViewLambda(this, 1))

    override fun beforeTextChanged(input: CharSequence, start: Int, count: Int, after: Int) {
        if (state != 0) return

        state = 1
        val maskedText = (parser.value as TextMasker).maskText(input, start, count)
        val deletedChars = maskedText.deletedChars
        val position = maskedText.position

        // Keeps the text with the replaced range cut out; splicePosition remembers where new input
        // will be spliced in.
        keptText = maskedText.text.removeRange(position, deletedChars + position)
        splicePosition = position
    }

    override fun afterTextChanged(editable: Editable) {
        if (state != 2) return

        // State 3 makes the watcher callbacks fired by the clear and append below return at once.
        state = 3
        val originalFilters = editable.filters
        // Filters are lifted so they cannot reject or alter the rebuilt text, and they are put
        // back after the append.
        editable.filters = emptyArray<InputFilter>()

        editable.clear()
        val maskedText = (parser.value as TextMasker).maskText(splicedText, 0, 0).text

        // Clamps the cursor when masking shortened the spliced text.
        if (cursorPosition > maskedText.length) {
            cursorPosition = maskedText.length
        }

        val config = formatConfig.value as MaskFormat
        val maskedResult: MaskResult
        if (maskedText.isNotBlank() && config.maskFormat.isNotBlank()) {
            // Fill the mask placeholders with the typed characters
            val maskedChars = mutableListOf<Char>()
            var digitCount = 0
            var inputIndex = 0
            var maskIndex = 0

            // Copies each mask character and swaps each placeholder for the next input character
            // while any remain, so mask "(##) ##" with "123" gives "(12) 3#".
            while (maskIndex < config.maskFormat.length) {
                var maskChar = config.maskFormat[maskIndex]
                if (inputIndex >= digitCount && inputIndex < maskedText.length) {
                    digitCount++
                }
                if (maskChar == config.maskChar && inputIndex < maskedText.length) {
                    maskChar = maskedText[inputIndex]
                    inputIndex++
                }
                maskedChars.add(maskChar)
                maskIndex++
            }

            val maskedString = maskedChars.joinToString("")
            var separatorIndex = maskedString.indexOf(config.maskChar)
            val lastIndex = maskedString.lastIndexOf(maskedText.last())

            // Cuts the result before the first unfilled placeholder, or after the last input
            // character when a literal sits before that placeholder, so "(12) ##" from "12"
            // becomes "(12".
            if (separatorIndex == -1) {
                separatorIndex = maskedString.length
            } else if (maskedString[separatorIndex - 1] != maskedText.last()) {
                separatorIndex = lastIndex + 1
            }

            // Count the literal mask characters up to the cursor to shift it
            val substring = config.maskFormat.substring(0, separatorIndex)
            val resultBuilder = StringBuilder()
            var offset = 0

            substring.forEach {
                // offset counts placeholders passed, so literals reached by the cursor shift it;
                // with mask "(##) ##", text "(12) 3" and cursor 2, "(", ")" and " " give position 5.
                if (offset <= cursorPosition && it != config.maskChar) {
                    resultBuilder.append(it)
                }
                if (it == config.maskChar) offset++
            }

            maskedResult = MaskResult(
                position = resultBuilder.toString().length + cursorPosition,
                text = maskedString.subSequence(0, separatorIndex).toString()
            )
        } else {
            // With blank text or a blank mask format, the masked text and the cursor go through
            // unchanged.
            maskedResult = MaskResult(position = cursorPosition, text = maskedText)
        }

        editable.append(maskedResult.text)
        editable.filters = originalFilters
        Selection.setSelection(editable, maskedResult.position)

        // Returns to idle so the next edit starts a new cycle, and empties the buffers.
        state = 0
        keptText = ""
        splicedText = ""
        splicePosition = 0
        cursorPosition = 0
    }

    override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
        if (state != 1) return

        state = 2
        val result = StringBuilder(keptText).apply {
            val offset = start + count
            insert(splicePosition, input, start, offset)
        }
        splicedText = result.toString()
        // The cursor lands just after the inserted characters, counted in the unformatted text.
        cursorPosition = splicePosition + count
    }
}
