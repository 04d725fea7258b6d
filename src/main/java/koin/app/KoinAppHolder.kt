/*
 * Keeps the one running Koin container and adds modules to it, holding a lock on this object so
 * loading cannot overlap with start.
 */
package koin.app

import org.koin.core.Koin
import org.koin.core.module.Module

object KoinAppHolder {
    /**
     * Set by start; while it is null, both loaders throw IllegalStateException.
     */
    var koinApplication: Koin? = null

    fun loadModules(modules: List<Module>, allowOverride: Boolean) {
        synchronized(this) {
            checkNotNull(koinApplication) { "KoinApplication has not been started" }.loadModules(modules, allowOverride)
        }
    }

    fun loadModule(module: Module, allowOverride: Boolean) {
        synchronized(this) {
            checkNotNull(koinApplication) { "KoinApplication has not been started" }.loadModules(listOf(module), allowOverride)
        }
    }
}
