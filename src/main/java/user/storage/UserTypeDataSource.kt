package user.storage

import app.storage2.StorageRouter
import app.storage2.StorageTarget
import user.AccountType
import user.UserTypeParser

internal class UserTypeDataSource(
    private val storage: StorageRouter
) : UserDataSource {

    override suspend fun clear() {
        storage.remove(StorageTarget.Local, KEY_USER_TYPE)
    }

    fun loadUserType(): AccountType {
        // A missing or unparseable value falls back to PERSONAL.
        return storage.getStringWithDefaults(KEY_USER_TYPE, DEFAULT)
            ?.takeIf { UserTypeParser.userTypeOf(it) != null }
            ?.let { AccountType.valueOf(it) }
            ?: AccountType.PERSONAL
    }

    internal companion object {
        const val DEFAULT = "PERSONAL"
        const val KEY_USER_TYPE = "user_type"
    }
}
