/*
 * Holds a country identified by a single string id.
 */
package app.security.model

data class Country(val id: String)
