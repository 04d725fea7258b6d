/*
 * Provides the default SharedPreferences, which PreferenceManager looks up through the Android
 * context registered with Koin.
 */
package app.di6

import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DefaultPreferencesFactory : Lambda<SharedPreferences>(2), Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SharedPreferences {
        // For a given context, getDefaultSharedPreferences opens the same default preferences file
        // on each call, so every consumer of this binding shares one store.
        return PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
    }
}
