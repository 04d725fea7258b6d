/*
 * Holds an entered user name and password as one immutable value.
 */
package app.login.form

data class UserCredentials(val user: String, val password: String)
