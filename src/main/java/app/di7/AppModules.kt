/*
 * Wraps AppModuleDefinition's declarations into a Koin module that can be loaded.
 */
package app.di7

import org.koin.dsl.module
import org.koin.core.module.Module

val appModule: Module = module(moduleDeclaration = AppModuleDefinition)
