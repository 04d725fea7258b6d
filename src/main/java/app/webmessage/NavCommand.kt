/*
 * A closed set of navigation and page events, so a when over it can be exhaustive without an else
 * branch.
 */
package app.webmessage

sealed class NavCommand {
    data class  Push(val route: String, val params: Map<String, Any>) : NavCommand()
    object      PopBack : NavCommand()
    data class  PopAndPush(val route: String, val params: Map<String, Any>) : NavCommand()
    data class  ClearAndPush(val route: String, val params: Map<String, Any>) : NavCommand()
    object      ResetStack : NavCommand()
    object      Close : NavCommand()
    data class  Channels(val channels: List<ChannelWebMessage>) : NavCommand()
    data class  WebPageLoaded(val route: String) : NavCommand()
    data class  WebPageUnloaded(val route: String) : NavCommand()
    /**
     * Unlike the object cases, each Empty instance is separate and equals only itself.
     */
    class Empty : NavCommand()
}
