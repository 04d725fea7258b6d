/*
 * Wraps the optional NotificationBaseData payload of a notification response.
 */
package com.rensatec.notifications.model

import androidx.annotation.Keep

@Keep
data class NotificationResponse(val data: NotificationBaseData?)
