package app.activity

import com.zenratro.torrinor.activities.TorriNorActivity
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import torrinor.flow.BaseCapture
import torrinor.flow.DocumentScanner
import torrinor.flow.ResultListener
import torrinor.flow.SessionListener
import torrinor.flow.SydeVioStep
import torrinor.flow.VideoSelfieStage

/**
 * Forwards the callbacks of several interfaces to a single [target];
 * [type] selects the behaviour where they differ. The members that compile: the TorriNor flow's
 * stage links; the other kinds (settings, caches, XML readers, the selfie token) stand in
 * MultiDelegate.2.kt.
 */
open class MultiDelegate(
    var target: Any?,
    val type: Int,
) : GeofenceErrorListener<Any>, SessionListener, ResultListener {

    final override fun onSessionReady(stage: DocumentScanner) {
        when (type) {
            5 -> (target as VideoSelfieStage).start()
            else -> (target as SydeVioStep).start()
        }
    }

    final override fun onResult(stage: BaseCapture) {
        (target as TorriNorActivity).flowHandler = stage
    }

    final override fun deliver(result: DetectionError) {
        when (type) {
            3 -> throw IllegalArgumentException("No kind 3 in this part of MultiDelegate")
            else -> (target as GeofenceErrorListener<*>).deliver(result)
        }
    }
}
