/*
 * Immutable value pairing start and end strings with an Int resource.
 */
package app.landing2

data class LandingGreetingRange(val start: String, val end: String, val resource: Int)
