package app.navigate

/**
 * Internal state procedural related to state events.
 */
sealed class WebLoadState {

    /**
     * Initial state when target route is not yet loaded.
     */
    object Idle : WebLoadState()

    /**
     * Contains the route that has been loaded.
     */
    data class Loaded(val route: String) : WebLoadState()
}
