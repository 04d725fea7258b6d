/*
 * Restricts an intent to this app's own package and starts it on the activity's UI thread;
 * startActivity resolves to the application context, the receiver of the enclosing with, not the
 * activity.
 */
package app.selfie.capture

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class StartPackageIntentRunnable(
    activity: FragmentActivity,
    private val intent: Intent
) : Runnable {
    private val activity: Activity = activity

    override fun run() {
        with(activity.applicationContext) {
            intent.setPackage(this.packageName)
            activity.runOnUiThread {
                startActivity(intent)
            }
        }
    }
}
