/*
 * Sealed set of analytics actions, each carrying an error code and optional data.
 */
package com.rensatec.notifications.activity

import notification.NotificationErrorCode

sealed class AnalyticsAction {
    data class SendAnalytics(val type: NotificationErrorCode, val data: String?) : AnalyticsAction()
}
