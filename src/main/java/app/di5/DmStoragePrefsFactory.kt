/*
 * Koin definition that wraps one named SharedPreferences instance in UserSessionPreferences.
 */
package app.di5

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.storage5.UserSessionPreferences

class DmStoragePrefsFactory private constructor() :
    (Scope, ParametersHolder) -> UserSessionPreferences {

    companion object {
        val INSTANCE = DmStoragePrefsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): UserSessionPreferences =
        UserSessionPreferences(
            scope.get<SharedPreferences>(qualifier = named("component-dm-storage-prefs")),
        )
}
