/*
 * Zero-argument factory that creates a new LauncherPlugin each time it is called.
 */
package app.di5

import plugins.LauncherPlugin

class LauncherPluginFactory private constructor() : () -> LauncherPlugin {

    companion object {
        val INSTANCE = LauncherPluginFactory()
    }

    override fun invoke(): LauncherPlugin = LauncherPlugin()
}
