/*
 * Unconditionally suspends on the activity's intent handling when invoked.
 */
package com.rensatec.notifications.activity

class OnResumeContinuation(private val activity: NotificationActivity) {
    suspend operator fun invoke() {
        activity.handleIntent()
    }
}
