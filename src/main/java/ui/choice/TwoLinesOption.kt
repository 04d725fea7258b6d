package ui.choice

import option.OptionState as PrimaryButton

data class TwoLinesOption(
    override val title: String,
    val subtitle: String,
    val iconAsset: ChoiceIcon?,
    private val isSelected: Boolean
) : ChoiceOption {
    override fun isSelected(): Boolean = isSelected

    override fun type(): Int = (if (isSelected()) PrimaryButton.SELECTED else PrimaryButton.UNSELECTED).ordinal
}
