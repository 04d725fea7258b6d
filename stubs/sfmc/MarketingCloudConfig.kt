package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

/**
 * Stand-in for the Marketing Cloud SDK's push configuration (see SFMCSdk.kt): the app's ids, the
 * inbox and geofence switches and how notifications look and open.
 */
class MarketingCloudConfig private constructor(builder: Builder, val context: Context) {
    val applicationId = builder.applicationId
    val accessToken = builder.accessToken
    val marketingCloudServerUrl = builder.marketingCloudServerUrl
    val mid = builder.mid
    val inboxEnabled = builder.inboxEnabled
    val geofencingEnabled = builder.geofencingEnabled
    val analyticsEnabled = builder.analyticsEnabled
    val delayRegistrationUntilContactKeyIsSet = builder.delayRegistrationUntilContactKeyIsSet
    val notificationCustomizationOptions = builder.notificationCustomizationOptions

    class Builder {
        internal var applicationId: String? = null
        internal var accessToken: String? = null
        internal var marketingCloudServerUrl: String? = null
        internal var mid: String? = null
        internal var inboxEnabled = false
        internal var geofencingEnabled = false
        internal var analyticsEnabled = false
        internal var delayRegistrationUntilContactKeyIsSet = false
        internal var notificationCustomizationOptions: NotificationCustomizationOptions? = null

        fun setApplicationId(id: String) = apply { applicationId = id }
        fun setAccessToken(token: String) = apply { accessToken = token }
        fun setMarketingCloudServerUrl(url: String) = apply { marketingCloudServerUrl = url }
        fun setMid(value: String) = apply { mid = value }
        fun setInboxEnabled(enabled: Boolean) = apply { inboxEnabled = enabled }
        fun setGeofencingEnabled(enabled: Boolean) = apply { geofencingEnabled = enabled }
        fun setAnalyticsEnabled(enabled: Boolean) = apply { analyticsEnabled = enabled }
        fun setDelayRegistrationUntilContactKeyIsSet(delay: Boolean) = apply { delayRegistrationUntilContactKeyIsSet = delay }
        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) =
            apply { notificationCustomizationOptions = options }

        fun build(context: Context) = MarketingCloudConfig(this, context)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
