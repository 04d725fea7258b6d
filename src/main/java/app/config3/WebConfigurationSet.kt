/*
 * Web configuration set kept as a string-to-string map, empty unless one is given.
 */
package app.config3

data class WebConfigurationSet(

	val webs: Map<String, String> = emptyMap()
)
