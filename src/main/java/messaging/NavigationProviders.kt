package messaging

import android.app.Activity
import android.content.Intent
import com.rensatec.cellscore.web.data.CellsMessage
import router.NativeContainer

/*
 * The navigation operations of the Cells router: each provider gives the handler of one operation
 * of a page message, which opens the activity of the message's route with the message's params.
 */

/** Starts the route's activity over the current one; no route, no navigation. */
class PushProvider : HandlerRegistry.HandlerProvider {
    override fun get() = MessageHandler { activity, message, route -> start(activity, message, route, 0) }
}

/** Closes the current activity. */
class PopProvider : HandlerRegistry.HandlerProvider {
    override fun get() = MessageHandler { activity, _, _ -> activity.finish() }
}

/** Closes the current activity and starts the route's activity in its place. */
class PopAndPushProvider : HandlerRegistry.HandlerProvider {
    override fun get() = MessageHandler { activity, message, route ->
        start(activity, message, route, 0)
        activity.finish()
    }
}

/** Starts the route's activity as the only one of a new task. */
class ClearAndPushProvider : HandlerRegistry.HandlerProvider {
    override fun get() = MessageHandler { activity, message, route ->
        start(activity, message, route, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}

/** The handler of an operation the router does not know: the message is left. */
class DefaultMessageHandler : MessageHandler {
    override fun handle(activity: Activity, message: CellsMessage, route: NativeContainer?) = Unit
}

private fun start(activity: Activity, message: CellsMessage, route: NativeContainer?, flags: Int) {
    val target = route?.activity ?: return
    activity.startActivity(Intent(activity, target).putExtras(message.params).addFlags(route.flags or flags))
}
