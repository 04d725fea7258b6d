/*
 * Resolves a newly delivered intent as a deeplink with the activity-scoped config and passes the
 * result to handleDeeplink; a null intent skips resolution and passes null.
 */
package com.rensatec.notifications.activity

import android.content.Intent
import app.deeplink4.DeeplinkConfig
import deeplink.resolve
import di.DeeplinkQualifiers
import scope.getScope

class OnNewIntentCoroutine(
    private val activity: NotificationNoCommercialActivity,
    private val intent: Intent?
) {
    suspend operator fun invoke() = run {
        val result = intent?.let {
            resolve(
                it,
                getScope(activity).get(null, DeeplinkConfig::class, DeeplinkQualifiers.CONFIG) as DeeplinkConfig,
                null
            )
        }
        NotificationNoCommercialActivity.handleDeeplink(activity, result)
    }
}
