package loginanalytics

/**
 * Records that the login screen was shown.
 */
interface LoginTracker {
    fun track()
}
