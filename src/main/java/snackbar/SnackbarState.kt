package snackbar

/** Whether a screen shows a snack bar, and which. */
sealed class SnackbarState {
    data class SnackbarStateShow(val spec: SnackbarSpec) : SnackbarState()
    object Hidden : SnackbarState()
}
