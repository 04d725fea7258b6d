/*
 * Carries four optional location strings as a value that is equal when each pair of strings
 * matches, nulls included.
 */
package app.security.model

class GeolocationInfo(
    val latitudeId: String?,
    val altitudeId: String?,
    val longitude: String?,
    val accuracy: String?
) {
    override fun equals(other: Any?) = this === other || (
            other is GeolocationInfo && latitudeId == other.latitudeId &&
                    altitudeId == other.altitudeId &&
                    longitude == other.longitude &&
                    accuracy == other.accuracy
            )

    /**
     * Each null adds 0 before the next multiply by 31, so an instance with all four properties
     * null hashes to 0.
     */
    override fun hashCode() =
        (((latitudeId?.hashCode() ?: 0) * 31 +
                (altitudeId?.hashCode() ?: 0)) * 31 +
                (longitude?.hashCode() ?: 0)) * 31 +
                (accuracy?.hashCode() ?: 0)

    override fun toString() = "" +
            "GeolocationInfo(latitudeId=$latitudeId, altitudeId=$altitudeId, " +
            "longitude=$longitude, accuracy=$accuracy)"
}
