/*
 * Single-line option whose icon, if present, can only be a drawable resource.
 */
package ui.choice

import option.OptionState

data class SingleOption(
    override val title: String,
    val iconAsset: ChoiceIcon.Icon?,
    private val isSelected: Boolean
) : ChoiceOption {

    override fun isSelected(): Boolean = isSelected

    /**
     * Maps the selection state to the OptionState ordinal.
     */
    override fun type(): Int {
        return (if (isSelected()) OptionState.SELECTED else OptionState.UNSELECTED).ordinal
    }

}
