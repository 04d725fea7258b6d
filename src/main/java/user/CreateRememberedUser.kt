package user

/**
 * Builds a remembered user from stored values; username and document are required, so either one
 * missing or empty gives null.
 */
fun createRememberedUser(
    username: String?,
    document: String?,
    lastName: String? = null,
    isBusinessUser: Boolean = false,
    customerId: String? = null,
    avatarUrl: String? = null,
): RememberedUser? {
    if (username.isNullOrEmpty() || document.isNullOrEmpty()) {
        return null
    }
    return RememberedUser(
        username = username,
        document = document,
        lastName = lastName,
        customerId = customerId,
        avatarUrl = avatarUrl,
        isBusinessUser = isBusinessUser,
    )
}
