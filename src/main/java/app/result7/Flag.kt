/*
 * Holds an optional ID, app ID and default marker, all nullable.
 */
package app.result7

data class Flag(
    val id: Int?,
    val appId: Int?,
    val default: Boolean?,
)
