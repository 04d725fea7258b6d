package app.di5

import plugin.Plugin
import sydevio.SydeVioModule

/**
 * Each call returns a new SydeVioModule and never reuses an earlier one.
 */
object SydeVioFactory : () -> Plugin {
    override fun invoke(): Plugin = SydeVioModule()
}
