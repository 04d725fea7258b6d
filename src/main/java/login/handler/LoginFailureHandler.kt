package login.handler

/** Counts the failed logins of the login screen and tells the page when their limit is reached. */
interface LoginFailureHandler {

    /** Posts whether the failed attempts reached their limit. */
    fun checkCounter()

    /** Counts one failed login. */
    fun compute()

    /** Starts counting again from zero. */
    fun reset()
}
