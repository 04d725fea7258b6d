/*
 * Registers the app as a Koin singleton that resolves only by the Context type.
 */
package app.di2

import android.content.Context
import com.rensatec.glomohybrid.App
import org.koin.core.module.Module

internal class ContextModule(
        private val app: App
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<Context> { app }
    }
}
