/*
 * Builds a NotificationsProviderConfig from four string resources read through the Koin Android
 * context: app id, access token, server URL and mid.
 */
package app.di6

import app.notifications.data.NotificationsProviderConfig
import co.com.bbva.mb.R
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class SalesforceConfigFactory : Lambda<NotificationsProviderConfig>, Function2<Scope, ParametersHolder, NotificationsProviderConfig> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * androidContext fails if Koin was started without an Android context. The four strings are
     * passed by position, so their order must match the NotificationsProviderConfig constructor.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NotificationsProviderConfig = NotificationsProviderConfig(scope.androidContext().getString(
        R.string.salesforce_app_id),
        scope.androidContext().getString(R.string.salesforce_access_token),
        scope.androidContext().getString(R.string.salesforce_server_url),
        scope.androidContext().getString(R.string.salesforce_mid))

    public companion object {
        @JvmField
        public val INSTANCE: SalesforceConfigFactory = SalesforceConfigFactory(2)
    }
}
