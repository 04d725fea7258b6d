/*
 * One environment entry, pairing an id with its web configuration set.
 */
package app.config3

data class EnvironmentConfiguration(

	val id: String,
	val web: WebConfigurationSet,

)
