package option

/**
 * One row of an option selector: its title (what a selection reports), its icon and its state,
 * which is also its view type.
 */
abstract class OptionItem(
    val title: String,
    val icon: OptionIcon?,
    val state: OptionState,
) {
    fun type(): Int = state.ordinal

    fun isSelected(): Boolean = state == OptionState.SELECTED
}

/** A row with a title only. */
class SimpleOptionItem(title: String, icon: OptionIcon?, state: OptionState) : OptionItem(title, icon, state)

/** A row with a title and a second line. */
class TwoLinesOptionItem(
    title: String,
    val subtitle: String,
    icon: OptionIcon?,
    state: OptionState,
) : OptionItem(title, icon, state)
