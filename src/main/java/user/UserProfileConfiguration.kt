package user

/**
 * The remembered user's session and configuration
 */
data class UserProfileConfiguration(

    val rememberedUser: RememberedUser? = null,
    private val userType: AccountType? = null,
    /** The same person's enterprise profile, where the user has one. */
    val enterpriseProfile: RememberedUser? = null

    ) {

        /**
         * Declared in the body, so equals, hashCode and copy ignore it.
         */
        var dirty: Boolean = false

    /**
     * A missing type is treated as PERSONAL.
     */
    fun getUserType(): AccountType = userType ?: AccountType.PERSONAL


}
