package counter

/**
 * Counter.
 * @property count The current count.
 */
data class DeltaCounter(
    var count: Int = CounterDefaults.Zero
)
