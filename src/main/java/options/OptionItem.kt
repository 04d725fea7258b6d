package options

/**
 * One option of the option-list screens (the invalid credentials and unaffiliated document
 * screens): its title and description, whether it starts selected, what choosing it does (its
 * [type], with [actionKey] as the route or action it names) and its button texts. Held nowhere;
 * written from the screens that list the options and the jobs that act on a choice.
 */
class OptionItem(
    val title: Int,
    val description: Int,
    val selected: Boolean,
    val type: Type,
    val actionKey: String?,
    val buttons: OptionButtons,
) {
    /** What choosing the option does; the option list's jobs act on each by its order. */
    enum class Type {
        /** Tracked only. */
        NONE,
        /** Opens the route [actionKey] through the web content. */
        NAVIGATION,
        /** Opens the route [actionKey] with the web app's bundle. */
        NAVIGATION_BUNDLE,
        /** Calls the bank by phone. */
        APP,
        /** Closes the screen. */
        CLOSE,
    }
}

/** The header of an option-list screen: its title, description, icon and button texts. */
class OptionHeader(
    val title: Int,
    val description: Int,
    val icon: Int,
    val buttons: OptionButtons,
)

/** The texts of an option's (or a header's) button: its label and description. */
class OptionButtons(
    val primaryButtonLabel: Int,
    val primaryButtonDescription: Int,
)
