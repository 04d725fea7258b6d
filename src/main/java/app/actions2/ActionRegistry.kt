/*
 * Fills the inherited action table at construction: each register call pairs an action name with a
 * factory whose kind number picks the handler it builds. Factories given this registry read
 * actionLauncher and platformType from it when they create a handler.
 */
package app.actions2

import app.launcher.action.ShareFileLaunchHandler
import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.ShareFileParams
import command.Action2
import platform.PlatformType
import support.JsonAttributeValidator

class ActionRegistry(
    val actionLauncher: IntentLauncher,
    val platformType: PlatformType
) : Action2() {
    init {

        // The two MapsSettingsFactory entries differ only by kind: 0 here builds the maps handler,
        // and 1 below builds the app settings handler.
        register("openmaps", MapsSettingsFactory(this, 0))
        register("canopenuri", UriFactory(this, 0))
        register("openuri", ContactsSearchFactory(this, 0))
        register("openmarket", ContactsFactory(this, 0))
        register("opendialer", PhoneFactory(this, 0))
        register("share", ShareFactory(this, 0))
        register("openappsettings", MapsSettingsFactory(this, 1))
        // "sharefile" and "shareimage" share one handler instance
        ShareFileLaunchHandler(
            ShareFileParams::class.java,
            actionLauncher,
            JsonAttributeValidator(0)
        ).let { shareFileLaunchHandler ->
            register("sharefile", UriFactory(shareFileLaunchHandler, 1))
            register("shareimage", ContactsSearchFactory(shareFileLaunchHandler, 1))
        }

    }
}
