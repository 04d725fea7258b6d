package app.navigate

internal class NavigateSuspendAction(
    private val dispatcher: WebNavigateDispatcher,
    private val route: String,
    private val args: Any?,
) : suspend (Array<Any?>) -> Unit {
    /**
     * values is ignored. It only marks when the combined flows are ready.
     */
    override suspend operator fun invoke(values: Array<Any?>) {
        // The channels are synchronized to the web content before each navigation.
        dispatcher.navigator.syncChannels()
        dispatcher.navigator.navigateTo(args, route)
    }
}
