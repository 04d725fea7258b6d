package app.di6

import app.koin.module.ModuleDefinition
import app.util.MiscUtils

/**
 * Declares no bindings, so loading it adds nothing to the container.
 */
val emptyModule: ModuleDefinition = MiscUtils.buildModule {
}
