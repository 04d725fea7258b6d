/*
 * Exposes push and inbox commands to the page as "PushPlugin". Each command name is tied to a
 * small factory that pairs the shared PushManager with a kind number, and the factory's when picks
 * the command class. Once setup has run, every incoming push is forwarded to the page.
 */
package app.push.plugin

import app.activity.PluginComponents
import app.plugin.factory.PermissionStatusFactory
import com.rensatec.plugin.push.command.response.PushAction
import command.Action2
import plugin.Plugin
import push.manager.PushManager

class PushPlugin(private val pushManager: PushManager) : Plugin() {

    /**
     * Each call returns a new PushHandlers, whose registrations all happen in its init block.
     */
    override fun createCommands(): Action2 {
        return PushHandlers()
    }

    override fun getName(): String {
        return "PushPlugin"
    }

    override fun setup(components: PluginComponents?) {
        // Every setup call adds another observer to pushObservers, so a push is posted once per
        // setup call made.
        super.setup(components)
        // Each received push is posted to the page under its own action name; if components or its
        // sender is null the push is dropped.
        pushManager.pushObservers.add {
            // components is captured when setup runs, but sender is read anew for each push.
            components?.sender?.let { handler ->
                val action = PushAction(push = it)
                handler.post(action.action, action)
            }
        }
    }

    private inner class PushHandlers : Action2() {

        /**
         * Only factories are stored here. For example, "trackmessageopened" maps to
         * MessageActionFactory kind 0, whose create() builds a TrackInboxMessageCommand, and
         * "unregister" maps to kind 3, which falls to the else branch and builds
         * UnregisterCommand.
         */
        init {
            register("trackmessageopened", MessageActionFactory(pushManager, 0))
            register("getpermissionstatus", PermissionStatusFactory(22))
            register("getnotifications", MessageActionFactory(pushManager, 2))
            register("getoptions", OptionsActionFactory(pushManager, 2))
            register("register", QueryActionFactory(pushManager, 2))
            register("getregistrationtoken", TokenActionFactory(pushManager, 2))
            register("getservicetoken", RegistrationActionFactory(pushManager, 2))
            register("setoptions", BulkActionFactory(pushManager, 1))
            register("unregister", MessageActionFactory(pushManager, 3))
            register("addfavorite", OptionsActionFactory(pushManager, 3))
            register("getallmessagescount", OptionsActionFactory(pushManager, 0))
            register("getmessages", RegistrationActionFactory(pushManager, 0))
            register("getreadmessagescount", TokenActionFactory(pushManager, 0))
            register("getunreadmessagescount", QueryActionFactory(pushManager, 0))
            register("removeallmessages", BulkActionFactory(pushManager, 0))
            register("removefavorite", MessageActionFactory(pushManager, 1))
            register("removemessage", OptionsActionFactory(pushManager, 1))
            register("setallmessagesread", RegistrationActionFactory(pushManager, 1))
            register("setmessageread", TokenActionFactory(pushManager, 1))
            register("setmessageunread", QueryActionFactory(pushManager, 1))
        }
    }
}
