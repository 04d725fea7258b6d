/*
 * Wraps an Intent and reads its SMS message text only when smsMessage is first accessed.
 */
package app.sms2

import android.content.Intent

class SmsIntentWrapper(val intent: Intent) {

    // Extract data from the intent
    val smsMessage: Lazy<String> = lazy {
        // A missing extra yields an empty string instead of null.
        val messageBody = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: ""
        messageBody
    }
}
