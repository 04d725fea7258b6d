package app.navigate

class NavigateSuspendAction(
    private val dispatcher: WebNavigateDispatcher,
    private val route: String,
    private val args: Any?,
) {
    /**
     * values is ignored. It only marks when the combined flows are ready.
     */
    suspend operator fun invoke(values: Array<Any?>) {
        // prepare runs before navigate on each call.
        dispatcher.navigator.prepare()
        dispatcher.navigator.navigate(args, route)
    }
}
