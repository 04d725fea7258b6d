package config

import app.menu.usecase.MenuVersionUpdater
import configaware.ConfigAwareCls
import core.dispatchers.AnalyticsDispatchers

/**
 * The configuration-aware definition over the side menu's version updater.
 */
class ConfigAwareService(
    val configUpdater: MenuVersionUpdater,
    val analyticsDispatchers: AnalyticsDispatchers
) : ConfigAwareCls
