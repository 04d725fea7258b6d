package counter

/**
 * Provides default values for [DeltaCounter].
 */
object CounterDefaults {

    /**
     * The default initial count.
     */
    const val Zero = 0

}
