package app.koin.ext

import app.koin.module.ModuleDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Pairs a module definition with the scope qualifier it is declared under.
 */
internal class ScopeModule(
    val scopeQualifier: Qualifier,
    val module: ModuleDefinition,
)
