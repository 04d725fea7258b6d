package geofencing.error

import reporting.DetectionError

/**
 * Receives detection errors; the type parameter T is not used by the single method.
 */
interface GeofenceErrorListener<T> {
    fun deliver(error: DetectionError)
}
