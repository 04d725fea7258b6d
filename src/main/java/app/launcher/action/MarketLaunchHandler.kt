package app.launcher.action

import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.MarketParams
import platform.PlatformType
import plugin.validation.ProviderFactory

internal class MarketLaunchHandler(
        launcher: IntentLauncher,
        private val platformType: PlatformType)
    : LaunchActionHandler<MarketParams>(MarketParams::class.java, launcher, ProviderFactory(0)) {

    // Reported as handled when the store app or its web page opens
    override fun canHandle(params: MarketParams): Boolean {
        return launcher.openStore(params.packageId!!, platformType)
    }
}
