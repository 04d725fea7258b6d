package option

/** Whether an option of a selector list is the one chosen now; the ordinal is the row's view type. */
enum class OptionState {
    SELECTED,
    UNSELECTED,
}
