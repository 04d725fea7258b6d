/*
 * Builds the AdobeSdkClient from the scope's context and an app id read from the
 * adobe_marketing_key string resource.
 */
package app.di6

import co.com.bbva.mb.R
import adobe.mobile.AdobeSdkClient
import adobe.mobile.config.SdkConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdobeMarketingFactory : (Scope, ParametersHolder) -> AdobeSdkClient {
    /**
     * The resource is read through the Koin Android context, so Koin must have been started with
     * androidContext.
     */
    override fun invoke(
        scope: Scope,
        param: ParametersHolder,
    ): AdobeSdkClient = AdobeSdkClient(
        context = scope.get(),
        config = SdkConfig.AppId(scope.androidContext().getString(R.string.adobe_marketing_key))
    )
}
