/*
 * Holds one stored push together with its read and favorite flags, identified by id.
 */
package com.rensatec.push.model

import androidx.annotation.Keep

@Keep
data class Message (
    val id: String,
    val read: Boolean,
    val favorite: Boolean,
    val push: Push
)
