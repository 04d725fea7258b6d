package app.di6

import app.landing.viewmodel.Navigator
import app.menu4.MenuDelegate
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

/** The web screen's (IxleNiaActivity's) own scope: its router and its menu delegate. */
object CellsScopeDefinition {
    val instance: ScopeDSL.() -> Unit = {
        // Both bindings are qualified by name, so lookups must pass the same qualifier strings.
        scoped<Navigator>(named("cellsRouter"), ActivityComponentFactory)

        scoped<MenuDelegate>(named("cellsMenuDelegate"), CellsScreenFactory)
    }
}
