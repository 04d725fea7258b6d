package app.cells2

import app.input.TextMasker
import carousel.items.Event

/**
 * Each code selects one task run against target; target must be castable to the type that branch
 * expects, or invoke throws ClassCastException. The merged class's other codes stand in
 * ActionDispatcher.2.kt, which the build leaves out.
 */
class ActionDispatcher(val target: Any, val code: Int) : () -> Any {

    override fun invoke(): Any {
        return when (code) {
            0 -> {
                val formatter = target as MaskTextWatcher
                TextMasker(formatter.mask)
            }

            2 -> {
                (target as (Event) -> Unit).invoke(Event.EmptyEvent)
                Unit
            }

            4 -> {
                val callback = target as () -> Unit
                callback.invoke()
                Unit
            }

            else -> throw IllegalArgumentException("No task $code in this part of ActionDispatcher")
        }
    }
}
