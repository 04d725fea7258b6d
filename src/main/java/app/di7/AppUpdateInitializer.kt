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
        // Runs for its side effect on the application before the shared UidManager instance is
        // returned.
        com.google.android.play.core.appupdate.d_2.a(scope.androidApplication(), 24)
        return UidManager.instance
    }

    companion object {
        val instance: AppUpdateInitializer = AppUpdateInitializer()
    }
}
