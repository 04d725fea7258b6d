/*
 * Gathers the three per-user visibility states, each DISABLED by default, and toMap turns them
 * into the string map that configure stores.
 */
package consent.config

class StatusBuilder {
    var noUserStatus  = VisibilityState.DISABLED
    var cachedUserStatus = VisibilityState.DISABLED
    var loggedUserStatus = VisibilityState.DISABLED

    fun toMap() = mapOf(
        "no-user" to noUserStatus.value,
        "cached-user" to cachedUserStatus.value,
        "logged-user" to loggedUserStatus.value,
    )
}
