/*
 * Runs the activity's intent handling only when the given intent is non-null.
 */
package com.rensatec.notifications.activity

import android.content.Intent

class OnNewIntentContinuation(
    private val intent: Intent?,
    private val activity: NotificationActivity
)  {
    suspend operator fun invoke() {
        intent?.let {
            activity.handleIntent()
        }
    }
}
