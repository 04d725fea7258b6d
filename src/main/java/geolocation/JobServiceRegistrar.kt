/*
 * Registers a new JobServiceReceiver on the application context for the JobServiceReceiverAction
 * intent each time an instance is constructed. runCatching discards any failure, so registration
 * problems never make construction throw.
 */
package geolocation

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.rensatec.ethermobilesdk.geolocation.receiver.JobServiceReceiver

@SuppressLint("UnspecifiedRegisterReceiverFlag")
internal class JobServiceRegistrar(val context: Context) {
    init {
        runCatching {
            // From Android 14 on, the receiver is registered as not exported, so only broadcasts
            // from the app itself reach it; older versions use the overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(
                    context.applicationContext,
                    JobServiceReceiver(),
                    IntentFilter("JobServiceReceiverAction"),
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )
            } else {
                context.applicationContext.registerReceiver(
                    JobServiceReceiver(),
                    IntentFilter("JobServiceReceiverAction"),
                )
            }
        }
    }
}
