package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Single-argument callback shared by several call sites; [type] selects the behaviour
 * and [target] is the object it acts on. The merged class's other actions stand in
 * ItemActionFunction.2.kt, which the build leaves out.
 */
class ItemActionFunction(
    val target: Any,
    val type: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts target and it to the types its call site passes; a mismatched pairing of
     * type and arguments fails with ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // Stores the measured width of the positioned item.
                (target as MutableState<Int>).value = (it as LayoutCoordinates).size.width
            }
            else -> throw IllegalArgumentException("No action $type in this part of ItemActionFunction")
        }
    }
}
