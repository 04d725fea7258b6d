/*
 * Carries what a Marketing Cloud push setup needs: app id, access token, server URL, MID and icon,
 * plus optional inbox, contact-delay and notification customization settings.
 */
package com.rensatec.push.salesforce.model

import androidx.annotation.Keep
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

@Keep
data class SalesforceConfig(
    val appId: String,
    val accessToken: String,
    val serverUrl: String,
    val mid: String,
    val enableInbox: Boolean? = true,
    val delayRegisterUntilContact: Boolean? = true,
    val iconId: Int,
    val notificationConfig: NotificationCustomizationOptions? = null
)
