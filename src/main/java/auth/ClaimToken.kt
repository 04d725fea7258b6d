package auth

/**
 * The kinds of access token a session holds, by the id that each token carries; a tenant token
 * goes to its own channel on the web side.
 */
enum class ClaimToken {
    TENANT,
}
