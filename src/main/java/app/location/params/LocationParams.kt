package app.location.params

import location2.AccuracyLevel

/** A location request: how often updates come, from how far apart, and how exact they must be. */
data class LocationParams(
    val intervalMillis: Long,
    val minDistanceMeters: Int = 0,
    val accuracy: AccuracyLevel = AccuracyLevel.HIGH_ACCURACY_HIGH_POWER,
)
