package com.rensatec.push.model

import androidx.annotation.Keep

/**
 * A channel definition; only id is mutable after construction.
 */
@Keep
data class NotificationChannel (
    var id: String,
    val description: String,
    /* The importance of the channel.*/
    val importance: NotificationImportance
)
