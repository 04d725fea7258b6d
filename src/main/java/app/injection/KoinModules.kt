package app.injection

import app.util.MiscUtils

object KoinModules {

    /**
     * Holds only the browser definition, built once when this object is first used.
     */
    val module = MiscUtils.buildModule(
        BrowserModuleDefinition.instance
    )
}
