/*
 * Contract for a receiver that is handed each DetectionError through deliver.
 */
package geofencing.error

import detection.DetectionError

interface GeofenceErrorListener<T> {
    fun deliver(error: DetectionError)
}
