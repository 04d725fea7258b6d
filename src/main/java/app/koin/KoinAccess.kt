package app.koin

/**
 * Gives direct access to the started Koin application.
 */
internal object KoinAccess {
    /**
     * Throws IllegalStateException when Koin has not been started.
     */
    fun getKoinApplication(): nu0.a_2 {
        return pu0.b_2.b
            ?: error("KoinApplication has not been started")
    }
}
