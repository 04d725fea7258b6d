/*
 * Registers the app as a Koin singleton typed Application and also bound to Context, so both types
 * resolve to it.
 */
package app.di2

import android.app.Application
import android.content.Context
import com.rensatec.glomohybrid.App
import org.koin.core.module.Module
import org.koin.dsl.bind

internal class AppModule(
    private val app: App
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<Application> { app } bind Context::class
    }
}
