/*
 * Persists the login failure count in local storage under one key; increment reads the count and
 * rewrites it, and reset removes the key.
 */
package login6

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class StorageLoginFailureCounter(private val mainStorage: StorageRouter) : LoginFailureCounter {

    /**
     * Adds one to the value from getCount and writes the result back, so a stored 2 becomes 3.
     */
    override fun increment() = mainStorage.putInt("login_failure_counter", getCount().inc(), StorageTarget.Local)

    override fun getCount() = mainStorage.getInt("login_failure_counter", StorageTarget.Local)

    override fun isFailCounterAllowed(): Boolean {
        // Counting is allowed unless the stored flag says otherwise; a missing value yields true.
        return mainStorage.getJsonObject("allow_counter_fail_login", true)
            .get("allow_counter_fail_login")?.asBoolean
            ?: true
    }

    override fun reset() = mainStorage.remove(StorageTarget.Local, "login_failure_counter")

}
