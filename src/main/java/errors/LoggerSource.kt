/*
 * Contract for reporting a throwable together with its origin class.
 */
package errors

interface LoggerSource {

    fun<T> report(
        ex: Throwable,
        origin: Class<T>
    )
}
