/*
 * Holds a URL and app ID, compared by value as a data class.
 */
package app.token2

data class MelvaVoConfig(val url: String, val appId: String)
