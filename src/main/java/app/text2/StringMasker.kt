package app.text2

import kotlin.math.min

object StringMasker {

    // Keeps only the characters whose position in the mask holds '#'
    fun applyMask(data: String, mask: String): String = when {
        // A blank mask returns the data unchanged, while a mask shorter than the data truncates
        // it. For example, data "123456" with mask "#-#" yields "13".
        mask.isBlank() -> data
        else -> data.substring(0, min(data.length, mask.length)).filterIndexed { index, _ ->
            when (mask[index]) {
                '#' -> true
                else -> false
            }
        }
    }

}
