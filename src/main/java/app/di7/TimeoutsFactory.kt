package app.di7

import org.koin.dsl.module
import timeout.Timeouts

val timeouts = module {
    // A factory, so every injection gets a new Timeouts built with the list 1, 12, 5.
    factory<Timeouts> {
        Timeouts(
            get(),
            listOf(1, 12, 5)
        )
    }
}
