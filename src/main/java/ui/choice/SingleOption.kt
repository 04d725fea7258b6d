package ui.choice

import option.OptionState as PrimaryButton

data class SingleOption(
    override val title: String,
    val iconAsset: ChoiceIcon.Icon?,
    private val isSelected: Boolean
) : ChoiceOption {

    override fun isSelected(): Boolean = isSelected

    override fun type(): Int {
        return (if (isSelected()) PrimaryButton.SELECTED else PrimaryButton.UNSELECTED).ordinal
    }

}
