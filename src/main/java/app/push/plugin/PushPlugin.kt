package app.push.plugin

import app.activity.PluginComponents
import app.plugin.factory.PermissionStatusFactory
import app.push.PushManager
import com.rensatec.plugin.push.command.response.PushAction
import web.command.Action2
import web.plugin.Plugin

class PushPlugin(private val pushManager: PushManager) : Plugin() {

    override fun createActions(): Action2 {
        return PushHandlers()
    }

    override fun name(): String {
        return "PushPlugin"
    }

    override fun initialize(components: PluginComponents?) {
        super.initialize(components)
        // Each received push is re-dispatched through the action handler under its own action
        // name; if components or its handler is null the push is dropped.
        pushManager.receivedCallbacks.add {
            components?.actionHandler?.let { handler ->
                val action = PushAction(push = it)
                handler.handle(action.action, action)
            }
        }
    }

    /**
     * Action names map to a factory and kind pair; the handler a name reaches is fixed by the when
     * branch of that factory, not by the name, so changing a kind reroutes the action.
     */
    private inner class PushHandlers : Action2() {

        init {
            // Kinds 0, 1, 2 and 3 of each factory are spread across these names; an unlisted kind
            // still resolves through the else branch.
            add("trackmessageopened", MessageActionFactory(pushManager, 0))
            add("getpermissionstatus", PermissionStatusFactory(22))
            add("getnotifications", MessageActionFactory(pushManager, 2))
            add("getoptions", OptionsActionFactory(pushManager, 2))
            add("register", RegistrationActionFactory(pushManager, 2))
            add("getregistrationtoken", TokenActionFactory(pushManager, 2))
            add("getservicetoken", QueryActionFactory(pushManager, 2))
            add("setoptions", BulkActionFactory(pushManager, 1))
            add("unregister", MessageActionFactory(pushManager, 3))
            add("addfavorite", OptionsActionFactory(pushManager, 3))
            add("getallmessagescount", OptionsActionFactory(pushManager, 0))
            add("getmessages", RegistrationActionFactory(pushManager, 0))
            add("getreadmessagescount", TokenActionFactory(pushManager, 0))
            add("getunreadmessagescount", QueryActionFactory(pushManager, 0))
            add("removeallmessages", BulkActionFactory(pushManager, 0))
            add("removefavorite", MessageActionFactory(pushManager, 1))
            add("removemessage", OptionsActionFactory(pushManager, 1))
            add("setallmessagesread", RegistrationActionFactory(pushManager, 1))
            add("setmessageread", TokenActionFactory(pushManager, 1))
            add("setmessageunread", QueryActionFactory(pushManager, 1))
        }
    }
}
