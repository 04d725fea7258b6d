package app.storage.di

import org.koin.core.module.Module

/** The token stores' Koin module ([LoggerDefinition]) on the shared preferences storage named [group]. */
object StorageModule {
    fun module(group: String): Module = org.koin.dsl.module(moduleDeclaration = LoggerDefinition(group))
}
