package torrinor.flow

import detection.DetectionError
import geofencing.error.GeofenceErrorListener

// The meaning of target depends on which role the instance was created for; kind picks the deliver branch.
class CallbackHolder(val target: Any, val kind: Int) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        when (kind) {
            0 -> throw IllegalArgumentException("No kind 0 in this part of CallbackHolder")
            else -> (target as GeofenceErrorListener<*>).deliver(result)
        }
    }
}
