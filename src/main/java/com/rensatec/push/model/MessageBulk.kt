package com.rensatec.push.model

import androidx.annotation.Keep

/**
 * The messages of an inbox, as one fetch hands them over.
 */
@Keep
data class MessageBulk(
    val messages: List<Message>
)
