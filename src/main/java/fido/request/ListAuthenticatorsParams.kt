/*
 * Wraps one consumer id as the parameter for listing authenticators.
 */
package fido.request

data class ListAuthenticatorsParams(
    val consumerId: String
)
