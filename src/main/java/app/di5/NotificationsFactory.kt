/*
 * Koin definition that creates a ResourceHelper from the Android Application held by Koin; it
 * fails if Koin was started without an Android context.
 */
package app.di5

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources2.ResourceHelper

class NotificationsFactory private constructor() : Function2<Scope, ParametersHolder, ResourceHelper> {

    companion object {
        val INSTANCE = NotificationsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ResourceHelper =
        ResourceHelper(scope.androidApplication())
}
