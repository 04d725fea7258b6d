/*
 * Keeps an SMS broadcast receiver reference and queues each received request into a one-slot
 * channel from a main-thread coroutine; unregister drops the receiver.
 */
package app.sms

import android.app.Application
import android.util.Log
import app.sms2.IntentWrapper
import com.rensatec.smsregex.extractor.SmsBroadcastReceiver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class SmsReceiver : SmsUnregistrar {
    var smsReceiver: SmsBroadcastReceiver? = null
    val scope = MainScope()
    /**
     * Capacity 1: a second send suspends until the first element is received.
     */
    val channel = Channel<IntentWrapper>(1)

    fun onSmsReceived(request: IntentWrapper) {
        scope.launch {
            channel.send(request)
        }
    }

    override fun unregister(context: Application) {
        try {
            context.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            Log.w(SmsReceiver::class.java.simpleName, e)
        } finally {
            // Cleared even when unregistering throws.
            smsReceiver = null
        }
    }
}
