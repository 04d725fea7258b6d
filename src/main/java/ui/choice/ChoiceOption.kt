/*
 * Common contract for selectable choice rows: a title, a selection state and a type.
 */
package ui.choice

sealed interface ChoiceOption {
    val title: String

    fun isSelected(): Boolean

    fun type(): Int
}
