package app.di4

import app.keys.EmptyTask
import app.keys.Task2
import app.keys.TypeIds
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Binds an EmptyTask under the PERSONAL type qualifier, so lookups for that type get a no-op task.
 */
fun personalScopeModule(): Module {
    val type = "PERSONAL"
    return module {
        single<Task2>(TypeIds.qualifier(type)) { EmptyTask() }
    }
}
