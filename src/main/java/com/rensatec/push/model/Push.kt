package com.rensatec.push.model

import androidx.annotation.Keep

/*
 * Data class based Push Notification model.
 */
@Keep
data class Push(
    var origin: String = "",
    var notification: NotificationOptions,
    var data: Map<String, String>
)
