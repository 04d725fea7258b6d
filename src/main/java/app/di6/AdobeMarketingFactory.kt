package app.di6

import co.com.bbva.mb.R
import marketing.Network2
import marketing.Network2Config
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the marketing network client with the key from Android string resources.
 */
object AdobeMarketingFactory : (Scope, ParametersHolder) -> Network2 {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder,
    ): Network2 = Network2(
        context = scope.get(),
        config = Network2Config.Identifier(scope.androidContext().getString(R.string.adobe_marketing_key))
    )
}
