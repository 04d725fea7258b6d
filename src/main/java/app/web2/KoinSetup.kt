/*
 * Returns a Koin setup block that turns Koin's own logging off, binds the App as the Android
 * context and loads the app module.
 */
package app.web2

import app.di5.AppModules
import com.rensatec.glomohybrid.App
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

internal fun koinSetup(app: App): KoinApplication.() -> Unit = {
    androidLogger(Level.NONE)
    androidContext(app)
    modules(AppModules.appModule)
}
