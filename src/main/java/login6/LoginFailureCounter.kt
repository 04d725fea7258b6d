/*
 * Contract for counting failed logins, gating whether counting applies, and clearing the count.
 */
package login6

interface LoginFailureCounter {

    fun increment()

    fun getCount(): Int

    fun isFailCounterAllowed(): Boolean

    fun reset()
}
