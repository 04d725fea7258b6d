package loader

/**
 * What the login loader does next: show itself, move to its next step, or hide.
 */
enum class LoaderState {
    SHOW,
    NEXT,
    HIDE,
}
