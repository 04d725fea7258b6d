package app.mlkit

import detection.DetectionError
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.GeofenceErrorListener

/** Forwards the callbacks of several interfaces to [target]; [type] selects the behaviour where they differ. */
class DelegatingAdapter(val target: Any?, val type: Int) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        when (type) {
            3 -> (target as GeofenceErrorListener<*>).deliver(
                DetectionError(
                    error = result.error,
                    payload = (result.payload as DocumentTypeResponsePayload?).let { if (it != null) it.data.documentType else "" },
                ),
            )

            else -> throw IllegalArgumentException("No type $type in this part of DelegatingAdapter")
        }
    }
}
