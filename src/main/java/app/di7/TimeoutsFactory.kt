package app.di7

import org.koin.core.definition.Definition
import org.koin.dsl.module
import timeouts.Timeouts

/** DomainModules' Timeouts definition: the interceptor for the menu items 1, 12 and 5. */
val TimeoutsFactory: Definition<Timeouts> = {
        Timeouts(
            get(),
            listOf(1, 12, 5)
        )
}

val timeouts = module {
    // A factory, so every injection gets a new Timeouts built with the list 1, 12, 5.
    factory<Timeouts>(definition = TimeoutsFactory)
}
