/*
 * Outcome of loading AppSettings; every case exposes value, and Failure carries settings built
 * from an empty map instead of its exception.
 */
package app.config2

sealed class ValueResult(val value: AppSettings) {
    class Success(value: AppSettings) : ValueResult(value)
    class Failure(exception: Exception) : ValueResult(AppSettings(emptyMap()))
    class IndexedResult(value: AppSettings, val index: Int) : ValueResult(value)
}
