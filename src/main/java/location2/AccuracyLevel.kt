package location2

/** How exact a location request must be, and so which provider answers it. */
enum class AccuracyLevel {
    HIGH_ACCURACY_HIGH_POWER,
    HIGH_ACCURACY_LOW_POWER,
    LOW_ACCURACY_LOW_POWER,
}
