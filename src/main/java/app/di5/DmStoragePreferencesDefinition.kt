/*
 * Koin definition that returns the app's private SharedPreferences file named
 * component-dm-storage-prefs, opened with the Android context held by Koin.
 */
package app.di5

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DmStoragePreferencesDefinition: Function2<Scope, ParametersHolder, SharedPreferences> = { scope, _ ->
    scope.androidContext().getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)
}
