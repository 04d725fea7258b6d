package tracking

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The document capture tutorial's receiver: the SDK's stop broadcast (VDSydeVio.stop), for which
 * it is registered, closes the tutorial screen.
 */
class TutorialTrackingReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}
