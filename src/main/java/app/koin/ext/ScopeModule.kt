/*
 * Pairs a Koin module with the scope qualifier it belongs to.
 */
package app.koin.ext

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal class ScopeModule(
    val scopeQualifier: Qualifier,
    val module: Module,
)
