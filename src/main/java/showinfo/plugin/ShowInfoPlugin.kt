/*
 * Plugin that builds its command registry from its own presenter and its current snack-bar image
 * map.
 */
package showinfo.plugin

import app.notify2.ShowInfoPlatform
import app.notify2.ShowInfoPresenter
import command.Action2
import plugin.Plugin

class ShowInfoPlugin : Plugin() {
    val infoHandler: ShowInfoPlatform = ShowInfoPresenter()
    /**
     * Read only when createCommands runs, so assign it first; later reassignment leaves existing
     * registries unchanged.
     */
    var snackBarImages: Map<String, Int> = emptyMap()

    override fun getName() = "ShowInfoPlugin"

    override fun createCommands(): Action2 {
        return ShowInfoHandlerRegistry(
            snackBarImages,
            infoHandler
        )
    }
}
