/*
 * Pairs start and end strings, kept as text, with an Int resource.
 */
package app.login.form

data class LoginGreetingRange (val start: String, val end: String, val resource: Int)
