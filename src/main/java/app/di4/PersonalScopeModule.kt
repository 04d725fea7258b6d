package app.di4

import app.keys.EmptyTask
import app.keys.Task2
import app.keys.TypeIds
import org.koin.core.module.Module

object PersonalScopeModule {
    /**
     * Binds an EmptyTask under the personal type's qualifier, so lookups for that type get a no-op task.
     */
    fun module(personalSuffix: String): Module {
        val type = personalSuffix
        return org.koin.dsl.module {
            single<Task2>(TypeIds.keyFor(type)) { EmptyTask() }
        }
    }
}
