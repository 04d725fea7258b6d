/*
 * Maps each NavCommand onto Router calls, and any command not listed is ignored.
 */
package app.router

import app.webmessage.NavCommand

class RouterMessageHandler(private val router: Router) : MessageHandler {
    override fun handle(message: NavCommand) {
        when (message) {
            is NavCommand.Push -> router.navigate(route = message.route, params = message.params)
            NavCommand.ResetStack -> router.pop()
            is NavCommand.PopAndPush -> {
                // The pop must come before navigate, so that the new route is not the entry
                // removed.
                router.pop()
                router.navigate(route = message.route, params = message.params)
            }

            is NavCommand.ClearAndPush -> {
                // Clearing first leaves the pushed route as the only one added after the reset.
                router.clear()
                router.navigate(route = message.route, params = message.params)
            }

            else -> Unit
        }
    }
}
