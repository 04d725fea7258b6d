package app.di7

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.uid.UidManager

/**
 * Returns the process-wide UidManager instance rather than building a new one.
 */
class AppUpdateInitializer : Function2<Scope, ParametersHolder, UidManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UidManager {
        // Configures the shared UidManager on the application (its uid kept in the app's own
        // preferences, not shared with other apps) before it is returned.
        UidManager.configure(scope.androidApplication(), false, null, null, false)
        return UidManager
    }

    companion object {
        val instance: AppUpdateInitializer = AppUpdateInitializer()
    }
}
