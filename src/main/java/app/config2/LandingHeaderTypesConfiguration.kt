/*
 * Holds the header for each of the default, blocked and forceUpdate states, each null by default.
 */
package app.config2

data class LandingHeaderTypesConfiguration(
    val default: LandingHeaderConfiguration? = null,
    val blocked: LandingHeaderConfiguration? = null,
    val forceUpdate: LandingHeaderConfiguration? = null
)
