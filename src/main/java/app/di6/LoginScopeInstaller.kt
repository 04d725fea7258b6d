/*
 * Registers two scoped definitions in a Koin scope block: a Navigator named "loginRouter" and a
 * MenuDelegate named "loginMenuDelegate". Each is kept per scope instance.
 */
package app.di6

import app.landing.viewmodel.Navigator
import app.menu4.MenuDelegate
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

object LoginScopeInstaller : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeModule: ScopeDSL) {
        // Consumers must ask for the "loginRouter" qualifier to get this Navigator.
        scopeModule.scoped<Navigator>(named("loginRouter"), ActivityComponentFactory)

        scopeModule.scoped<MenuDelegate>(
            qualifier = named("loginMenuDelegate"),
            definition = LoginScopeDef
        )
    }
}
