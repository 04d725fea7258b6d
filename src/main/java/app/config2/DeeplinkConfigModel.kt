/*
 * Maps a deeplink key to a destination, with a public flag.
 */
package app.config2

data class DeeplinkConfigModel(
    val key: String,
    val destination: String,
    val `public`: Boolean
)
