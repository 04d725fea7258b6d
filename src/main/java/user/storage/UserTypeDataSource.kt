/*
 * Loads and clears the stored account type, and reads the selector-active flag from the Local
 * target.
 */
package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.AccountType
import user.userTypeOf

class UserTypeDataSource(
    val storage: StorageRouter
) : UserDataSource {

    override suspend fun clear() {
        storage.remove(StorageTarget.Local, KEY_USER_TYPE)
    }

    /**
     * A null result, or a string that userTypeOf rejects, falls back to PERSONAL. A string that
     * passes must match an AccountType constant, or valueOf throws.
     */
    fun loadUserType(): AccountType {
        return storage.getString(KEY_USER_TYPE, DEFAULT)
            ?.takeIf { it.userTypeOf() != null }
            ?.let { AccountType.valueOf(it) }
            ?: AccountType.PERSONAL
    }

    fun isSelectorActive(): Boolean = storage.getBoolean(KEY_IS_SELECTOR_ACTIVE, StorageTarget.Local)

    internal companion object {
        const val DEFAULT = "PERSONAL"
        const val KEY_USER_TYPE = "user_type"
        const val KEY_IS_SELECTOR_ACTIVE = "is-selector-active"
    }
}
