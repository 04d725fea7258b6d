package app.cells2

import app.input.MaskFormat

/**
 * The lazy value that code selects for target: code 1 is a mask watcher's format (its mask with
 * the placeholder character), which MaskTextWatcher fills the typed characters into.
 */
class ViewLambda(val target: Any, val code: Int) : () -> Any {

    override fun invoke(): Any = when (code) {
        1 -> MaskFormat((target as MaskTextWatcher).mask)
        else -> throw IllegalArgumentException("No value $code in ViewLambda")
    }
}
