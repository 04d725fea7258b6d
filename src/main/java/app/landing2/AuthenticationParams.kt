package app.landing2

/**
 * The landing header's state: whether this build may be used ([appAccessState]), the way the user
 * signs in that the header offers ([loginMethod]) and the credential of the sign-in it shows.
 */
data class AuthenticationParams(
    val appAccessState: AppAccessState,
    val loginMethod: Type = Type.DEFAULT,
    val credential: Credential? = null,
) {
    sealed class AppAccessState {
        object Granted : AppAccessState()
        object Denied : AppAccessState()
        data class UpdateRequired(val packageId: String) : AppAccessState()
    }

    enum class Type { DEFAULT, BIOMETRIC }

    sealed class Credential {
        object Biometric : Credential()
    }
}
