/*
 * Routes two kinds of callback through one object. onSessionReady treats target as a
 * TorriNorActivity, broadcasts a finished intent with success set to true, then closes that
 * activity. deliver forwards the result to target as a GeofenceErrorListener for any kind other
 * than 0.
 */
package torrinor.flow

import android.content.Context
import android.content.Intent
import com.zenratro.torrinor.activities.TorriNorActivity
import detection.DetectionError
import geofencing.error.GeofenceErrorListener

// The meaning of target depends on which role the instance was created for; kind picks the deliver branch.
class CallbackHolder(val target: Any, val kind: Int) : GeofenceErrorListener<Any>, SessionListener {

    override fun onSessionReady(stage: DocumentScanner) {
        val activity = target as TorriNorActivity
        val intent = Intent("TorriNorActivity.finished")
        intent.putExtra("success", true)
        val applicationContext: Context = activity.applicationContext
        // setPackage restricts the broadcast to receivers inside this app's own package.
        intent.setPackage(applicationContext.applicationContext.packageName)
        applicationContext.sendBroadcast(intent)
        activity.finish()
    }

    override fun deliver(result: DetectionError) {
        when (kind) {
            0 -> throw IllegalArgumentException("No kind 0 in this part of CallbackHolder")
            else -> (target as GeofenceErrorListener<*>).deliver(result)
        }
    }
}
