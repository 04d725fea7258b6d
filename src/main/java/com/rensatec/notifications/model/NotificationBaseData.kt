/*
 * Wraps the optional notification payload; @Keep guards it from shrinking and renaming.
 */
package com.rensatec.notifications.model

import androidx.annotation.Keep

@Keep
data class NotificationBaseData(
    val data: NotificationNoCommercialData?
)
