/*
 * Koin definition that assembles the FormFactory used to host web content. It resolves a
 * geolocation-aware chrome client and a URL use case from the scope. It then sets the native
 * container activity with fade transitions, a URL-overriding web client and logging settings. Both
 * lookups run before the FormFactory is built, so a missing dependency fails the whole definition.
 */
package app.di5

import android.util.Log
import app.cells.host.FormFactory
import router.NativeContainer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.domain.usecase.GetUrlUseCase
import app.web2.GeoPermissionWebChromeClient
import app.web2.UrlOverrideWebClient
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.ui.R

object WebActivityConfigFactory : (Scope, ParametersHolder) -> FormFactory {
    override fun invoke(scope: Scope, params: ParametersHolder): FormFactory = with(AppModules.appModule) {
        val context = scope.androidContext()
        val geoPermissionChromeClient = scope.get<GeoPermissionWebChromeClient>()
        val getUrlUseCase = scope.get<GetUrlUseCase>()

        FormFactory().apply {
            activityClass = NativeContainer().apply {
                activity = IxleNiaActivity::class.java
                activityEnterAnimation = R.anim.fade_in
                activityExitAnimation = R.anim.fade_out
            }
            // Each FormFactory gets its own UrlOverrideWebClient, built from the context and the
            // resolved use case, while the chrome client is whatever instance the scope supplies.
            webViewClient = UrlOverrideWebClient(context, getUrlUseCase)
            chromeClient = geoPermissionChromeClient
            // Logging is switched off here, though its timeout, priority and tag are still given
            // explicit values.
            timberEnabled = false
            timberTimeOutInMillis = 0L
            timberPriority = Log.VERBOSE
            timberTag = "glomo"
        }
    }
}
