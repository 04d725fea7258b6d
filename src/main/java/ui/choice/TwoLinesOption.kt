/*
 * Option with a title and subtitle, taking either kind of icon or none.
 */
package ui.choice

import option.OptionState

data class TwoLinesOption(
    override val title: String,
    val subtitle: String,
    val iconAsset: ChoiceIcon?,
    private val isSelected: Boolean
) : ChoiceOption {
    override fun isSelected(): Boolean = isSelected

    /**
     * The type depends on selection alone, as in SingleOption.
     */
    override fun type(): Int = (if (isSelected()) OptionState.SELECTED else OptionState.UNSELECTED).ordinal
}
