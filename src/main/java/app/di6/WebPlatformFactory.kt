/*
 * Koin definition that gives WebConfigReloader the application's lifecycle and the scope's
 * FormFactory.
 */
package app.di6

import app.cells.host.FormFactory
import com.rensatec.glomohybrid.App
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview.config.WebConfigReloader

object WebPlatformFactory : Function2<Scope, ParametersHolder, WebConfigReloader> {
    /**
     * Koin's Android application must be an App instance, or the cast throws ClassCastException.
     * appLifecycle is read once, when the reloader is built.
     */
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): WebConfigReloader =
        WebConfigReloader(
            (factory.androidApplication() as App).appLifecycle,
            factory.get<FormFactory>(),
        )
}
