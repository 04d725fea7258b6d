package app.di7

import app.util.buildModule
import org.koin.core.module.Module

/**
 * Evaluated once at file load, so every consumer reuses this same Module instance.
 */
val appModule: Module = buildModule(AppModuleDefinition)
