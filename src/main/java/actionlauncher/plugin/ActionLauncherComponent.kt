package actionlauncher.plugin

import android.app.Application
import app.actions2.ActionRegistry
import app.activity.PluginComponents
import app.launcher2.ActionLauncherConfig
import app.launcher2.ActionLauncherImpl
import com.rensatec.actionlauncher.plugin.params.FileSystemConfig
import command.Action2
import platform.PlatformType
import plugin.Plugin

/**
 * ActionLauncher plugin component that sets up the action launcher from the file system configuration
 * and exposes it as a feature.
 *
 * @property config File system configuration providing the authorities and the target path
 * @property platformType Platform type handed to the created feature
 */
class ActionLauncherComponent(
    private val config: FileSystemConfig,
    private val platformType: PlatformType
) : Plugin() {
    private lateinit var actionLauncher: ActionLauncherImpl

    override fun getName(): String = "ActionLauncher"

    /**
     * Each call wraps the same launcher in a new ActionRegistry.
     */
    override fun createCommands(): Action2 = ActionRegistry(actionLauncher, platformType)

    /**
     * The launcher must be built before super.setup, since createCommands reads the lateinit
     * field and would throw if called first.
     */
    override fun setup(components: PluginComponents?) {
        val application = components!!.application

        val launcherConfig = ActionLauncherConfig(
            authorities = config.authorities,
            tempFolderPath = config.targetPath
        )

        actionLauncher = ActionLauncherImpl(application, launcherConfig)
        super.setup(components)
    }
}
