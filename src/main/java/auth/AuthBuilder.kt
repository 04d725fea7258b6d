/*
 * Builds a granting-ticket request from a user name, a password and the login config. create
 * shapes the user ID, wraps the password through buildPasswords and adds backend-user options from
 * buildOptions, which gives null when no backend user is required. A config read that throws
 * NoSuchElementException falls back to the bare user name or to no options.
 */
package auth

import app.auth3.GrantingTicketDTO
import app.auth3.GrantingTicketDTO.Authentication
import app.auth3.GrantingTicketDTO.AuthenticationDatum
import app.auth3.GrantingTicketDTO.BackendUserRequest
import login5.GlobalLoginConfig

fun buildPasswords(input: String?, config: GlobalLoginConfig): List<AuthenticationDatum> {
    val id = config.idAuthenticationData
    // The list holds exactly one datum; a null input yields null data inside it, not an empty
    // list.
    return listOf<AuthenticationDatum>(
        AuthenticationDatum(
            idAuthenticationData = id,
            authenticationData = (if (input == null) null
            else listOf(input)
                    )
        )
    )
}

fun buildOptions(id: String?, config: GlobalLoginConfig): BackendUserRequest? {
    val options = BackendUserRequest()
    try {
        if (!config.isBackendUserRequired) return null
    } catch (e: NoSuchElementException) {
        return null
    }
    try {
        options.accessCode = id ?: ""
        options.userId = config.usernameCode
    } catch (e: NoSuchElementException) {
        // A missing usernameCode leaves userId unset
    }
    return options
}

fun create(user: String, password: String, config: GlobalLoginConfig): GrantingTicketDTO {
    val auth = Authentication()
    val username = try {
        val mode = config.usernameBehaviour
        // With usernameCode "X" and user "u1", "prefix" gives "Xu1" and "suffix" gives "u1X"; any
        // other mode keeps "u1".
        when (mode) {
            "prefix" -> "${config.usernameCode}${user}"
            "suffix" -> "${user}${config.usernameCode}"
            else -> user
        }
    } catch (e: NoSuchElementException) {
        user
    }
    auth.userID = username
    auth.consumerID = config.consumerId
    auth.authenticationType = config.authenticationType
    auth.authenticationData = buildPasswords(password, config)
    // The options take the unmodified user as access code, not the prefixed or suffixed user ID.
    val options = buildOptions(user, config)
    return GrantingTicketDTO(auth, options)
}
