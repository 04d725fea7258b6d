/*
 * Top-level configuration holding a `use` string and a list of environment entries.
 */
package app.config3

data class AppConfiguration(

	val use: String,
	val environments: List<EnvironmentConfiguration>
)
