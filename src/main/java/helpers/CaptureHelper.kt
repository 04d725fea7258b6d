package helpers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The video selfie screens' receiver of the SDK's stop broadcast ("com.talbetro.videoFinish",
 * VDVideoSelfieCapture.stop): it closes the screen.
 */
class CaptureHelper(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}
