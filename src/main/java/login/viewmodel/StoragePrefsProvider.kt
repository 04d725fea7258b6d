/*
 * Supplies the preferences storage as a function, resolving it by name on each call and throwing
 * IllegalArgumentException when it resolves to null.
 */
package login.viewmodel

import storage.DmPreferencesStorage

internal class StoragePrefsProvider(
    private val viewModel: LoginGlobalViewModel,
) : () -> DmPreferencesStorage {
    override fun invoke(): DmPreferencesStorage {
        return requireNotNull(viewModel.provider.resolve<DmPreferencesStorage?>("component-dm-storage-prefs"))
    }
}
