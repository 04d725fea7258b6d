/*
 * Koin definition that builds a CurrentScreenTracker from the Android application and a named list
 * of screen names.
 */
package app.di5

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import mirazo.CurrentScreenTracker

class LauncherScreenListFactory private constructor() :
    (Scope, ParametersHolder) -> CurrentScreenTracker {

    companion object {
        val INSTANCE = LauncherScreenListFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): CurrentScreenTracker =
        CurrentScreenTracker(
            scope.androidApplication(),
            scope.get<List<String>>(qualifier = named("launcherScreenList")),
        )
}
