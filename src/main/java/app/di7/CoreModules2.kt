/*
 * Wraps CoreModuleDefinition's declarations into a Koin module that can be loaded.
 */
package app.di7

import org.koin.dsl.module
import org.koin.core.module.Module

val coreModule: Module = module(moduleDeclaration = CoreModuleDefinition)
