package welcomefooter

/**
 * How the welcome footer shows a button: [Hidden] keeps its space in the layout, [None] removes it.
 */
enum class WelcomeFooterMode {
    Visible, Hidden, None;

    companion object {
        /** The mode named [name] in any case; a button whose config names none is [Visible]. */
        fun from(name: String?): WelcomeFooterMode =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Visible
    }
}
