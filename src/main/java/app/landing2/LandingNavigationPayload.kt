/*
 * Data wrapper holding one non-null payload object of any type.
 */
package app.landing2

data class LandingNavigationPayload(val data: Any)
