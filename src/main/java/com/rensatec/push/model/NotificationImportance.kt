/*
 * Lists the notification importance levels and maps each one, through toInt, to the matching
 * Android NotificationManager importance constant.
 */
package com.rensatec.push.model

import android.app.NotificationManager
import androidx.annotation.Keep

@Keep
enum class NotificationImportance {
    NONE, MIN, LOW, DEFAULT, HIGH, MAX, UNSPECIFIED;

    /**
     * The when has no else branch, so a new constant will not compile until it is mapped here.
     */
    fun toInt(): Int {
        return when (this) {
            NONE -> NotificationManager.IMPORTANCE_NONE
            MIN -> NotificationManager.IMPORTANCE_MIN
            LOW -> NotificationManager.IMPORTANCE_LOW
            DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
            HIGH -> NotificationManager.IMPORTANCE_HIGH
            MAX -> NotificationManager.IMPORTANCE_MAX
            UNSPECIFIED -> NotificationManager.IMPORTANCE_UNSPECIFIED
        }
    }
}
