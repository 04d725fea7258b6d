/*
 * Wraps an optional Android status, so readers must handle its absence.
 */
package app.config2

data class AppStatus(
    val android: AndroidAppStatus?
)
