package user

/**
 * The data class for a remembered user
 */
data class RememberedUser(
    val username: String,
    val document: String,
    val lastName: String? = null,
    val customerId: String? = null,
    val avatarUrl: String? = null,
    val isBusinessUser: Boolean = false) {
    /** The id the user signs in with, the document (the user's token store and device-id requests are keyed by it). */
    val userId: String get() = document

    /**
     * Lists isBusinessUser before customerId and avatarUrl, unlike the constructor order.
     */
    override fun toString(): String {
        return "RememberedUser(username=$username, document=$document, lastName=$lastName, " +
                "isBusinessUser=$isBusinessUser, customerId=$customerId, avatarUrl=$avatarUrl)"
    }

}
