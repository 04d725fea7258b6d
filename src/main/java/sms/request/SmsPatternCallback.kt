/*
 * Gets the SMS intent the user consented to, runs every pattern over the message text and posts a
 * SmsReceivedEvent with the extracted values through the request's bridge sender, or posts a
 * ConsentDeniedEvent on cancel.
 */
package sms.request

import android.content.Intent
import app.sms2.SmsIntentWrapper
import callback.UserActionCallback
import java.util.regex.Pattern
import sms.consent.ConsentDeniedEvent
import sms.consent.SmsReceivedEvent

internal class SmsPatternCallback(
    private val patterns: List<String>,
    private val request: SmsRetrieverRequest
) : UserActionCallback {
    override fun onSmsReceived(data: Intent) {
        val sms = SmsIntentWrapper(data)
        // matches() requires the whole message to match: "Code: (\\d+)" on "Code: 1234" yields
        // "1234", but the same message with trailing text yields nothing. An invalid pattern
        // throws.
        val matches = patterns.map {
            val pattern = Pattern.compile(it)
            pattern.matcher(sms.smsMessage.value)
        }.filter {
            it.matches()
        }.map {
            // First capture group when present, otherwise the whole match
            if (it.groupCount() > 0) it.group(1) ?: it.group() else it.group()
        }
        val consentEvent = SmsReceivedEvent(ArrayList(matches))
        request.bridge.sender?.post(consentEvent.action, consentEvent)
    }

    override fun onCancel() {
        val consentEvent = ConsentDeniedEvent()
        request.bridge.sender?.post(consentEvent.action, consentEvent)
    }
}
