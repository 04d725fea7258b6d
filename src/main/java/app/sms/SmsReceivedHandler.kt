package app.sms

import android.content.Intent
import app.sms2.IntentWrapper

/** Queues the consent intent of an arrived SMS on the receiver's channel. */
class SmsReceivedHandler(private val receiver: SmsReceiver) : (Intent) -> Unit {
    override fun invoke(consentIntent: Intent) = receiver.onSmsReceived(IntentWrapper(consentIntent))
}
