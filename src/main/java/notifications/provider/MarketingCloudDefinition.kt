/*
 * Builds the Salesforce push provider for Koin by pulling the context, notifications config and
 * one more dependency from the scope. It wraps an intent factory in the notification tap callback
 * and copies the config's credentials into a SalesforceConfig. The Marketing Cloud builder is
 * tuned before it is handed over.
 */
package notifications.provider

import android.content.Context
import app.callback.DispatchCallback
import app.notifications.data.NotificationsProviderConfig
import app.push.notifications.NoOpCallback
import app.push.notifications.SalesforceDeeplinkIntentFactory
import app.push.salesforce.SalesforcePushProvider
import com.rensatec.notifications.R
import com.rensatec.push.salesforce.model.SalesforceConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored and every input comes from the scope, so each must already be
 * registered there.
 */
internal val MarketingCloudDefinition = { service: Scope, _: ParametersHolder ->
    val context: Context = service.get()
    val config: NotificationsProviderConfig = service.get()
    val factory = SalesforceDeeplinkIntentFactory(context, config, (service.get()))

    val appId = config.appId
    val accessToken = config.accessToken
    val serverUrl = config.serverUrl
    val mid = config.mid

    val options = NotificationCustomizationOptions.create(
        R.drawable.icon_notification,
        DispatchCallback(factory),
        null,
    )
    val sfConfig = SalesforceConfig(
        appId = appId,
        accessToken = accessToken,
        serverUrl = serverUrl,
        mid = mid,
        iconId = R.drawable.icon_notification,
        notificationConfig = options,
    )

    SalesforcePushProvider(
        context = context,
        salesforceConfig = sfConfig,
        builder = MarketingCloudConfig.builder().apply {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
            // Geofencing is enabled only when Play services report SUCCESS; any other result code
            // turns it off.
            setGeofencingEnabled(resultCode == ConnectionResult.SUCCESS)
            // Analytics stays on whatever Play services report.
            setAnalyticsEnabled(true)
        },
        onSalesforceConfigured = NoOpCallback,
    )
}
