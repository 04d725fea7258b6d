package app.di6

import android.preference.PreferenceManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Supplies the app's default SharedPreferences, tied to the Android context registered with Koin.
 */
private object DefaultPreferencesFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return PreferenceManager.getDefaultSharedPreferences(p1.androidContext())
    }
}
