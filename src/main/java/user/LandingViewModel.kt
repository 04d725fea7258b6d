package user

import app.bridge3.PluginApi

/**
 * The document capture SDK that the SydeVio plugin installs when it is registered; the SydeVio
 * commands run only once it is set (talbelia.SydeVioUtils).
 */
object LandingViewModel {
    @JvmStatic
    @Volatile
    var sdk: PluginApi? = null
}
