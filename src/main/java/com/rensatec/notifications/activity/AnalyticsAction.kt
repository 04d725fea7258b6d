package com.rensatec.notifications.activity

import notification.ComposeRenderer

sealed class AnalyticsAction {
    /**
     * Carries the renderer type and optional data for one analytics event; data may be null.
     */
    data class SendAnalytics(val type: ComposeRenderer, val data: String?) : AnalyticsAction()
}
