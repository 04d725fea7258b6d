package app.timing

/**
 * Holds a start and end time in milliseconds with their elapsed span and a validity flag.
 */
class Sample(
    val startMillis: Long,
    val endMillis: Long,
    val elapsedMillis: Long,
    val valid: Boolean
)
