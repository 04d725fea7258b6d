package auth

/**
 * The holder of the sign-in instance's scope. The landing's RemoveUserDataUseCase resolves it
 * optionally (no module of the first commit binds one) and resets it when the user's data goes.
 */
interface AuthInstanceManager {
    fun resetScopeToDefault()
}
