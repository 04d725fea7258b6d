/*
 * Registers one broadcast receiver for a list of action names, without exporting it to other apps.
 */
package app.config5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object ReceiverRegistrar {
    fun registerReceivers(context: Context, broadcastReceiver: BroadcastReceiver, intentNames: List<String>) {
        for (intentName in intentNames) {
            // Each name gets its own filter and registration, and an empty list registers nothing.
            val granularUpdateIntentFilter = IntentFilter(intentName)
            ContextCompat.registerReceiver(context, broadcastReceiver, granularUpdateIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }
}
