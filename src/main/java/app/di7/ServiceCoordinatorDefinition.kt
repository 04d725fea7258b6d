/*
 * Built from two resolved dependencies; AppModuleDefinition registers it as the named
 * SuspendSource<Boolean> singleton.
 */
package app.di7

import app.user.IsSelectorActiveUseCase
import org.koin.core.definition.Definition

val ServiceCoordinatorDefinition: Definition<IsSelectorActiveUseCase> = { IsSelectorActiveUseCase(get(), get()) }
