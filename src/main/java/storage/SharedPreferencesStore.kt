package storage

import backend.AppBackendInvocationMode

/**
 * The store of the settings that follow the backend's invocation mode. The landing's
 * RemoveUserDataUseCase resolves it optionally: no module of the first commit binds one, and
 * without it the use case resets the auth instance instead.
 */
interface SharedPreferencesStore {
    /** Applies [mode]'s settings, then [onApplied]; null when nothing was applied. */
    fun setSideEffectsByUnrollState(mode: AppBackendInvocationMode, onApplied: () -> Unit): Unit?
}
