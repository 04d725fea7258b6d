package app.launcher.action

import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.MarketParams
import platform.PlatformType
import plugin.validation.ProviderFactory

internal class MarketLaunchHandler(
        launcher: IntentLauncher,
        private val platformType: PlatformType)
    : LaunchActionHandler<MarketParams>(MarketParams::class.java, launcher, ProviderFactory(0)) {

    // Opening the store is always reported as handled
    override fun canHandle(params: MarketParams): Boolean {
        // The openStore result is ignored, so a store that fails to open still reports success.
        launcher.openStore(params.packageId!!, platformType)
        return true
    }
}
