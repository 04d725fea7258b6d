/*
 * Holds a single url string as one web configuration.
 */
package app.config3

data class WebConfiguration (
	val url: String
)
