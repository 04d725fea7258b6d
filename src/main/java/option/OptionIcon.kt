package option

/** The icon of an option row: a drawable, or the initials drawn in a circle. */
sealed class OptionIcon {
    data class ResourceIcon(val resId: Int) : OptionIcon()
    data class InitialsIcon(val initials: String) : OptionIcon()
}
