package login

import app.securestorage2.KeyValueStorage
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import app.user.DocumentRequest
import app.user.SaveRememberedUserUseCase
import app.user.SaveUserDocumentUseCase
import app.user.UserCredentials
import app.user.UserDataRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remembereduser.SharedStorageMigrator
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource

/**
 * The remembered user on the app's storage router: the local store
 * and the shared storage chain, built as the storage factory builds them (a key-value store, and the
 * shared preferences storage of a group on a second one).
 */
@RunWith(RobolectricTestRunner::class)
class RememberedUserStorageTest {

    /** The device's key-value store: values by key, the encrypted ones apart from the plain ones. */
    class MemoryStore : KeyValueStorage {
        val values = LinkedHashMap<String, String?>()
        private fun k(key: String, encrypted: Boolean) = if (encrypted) "enc:$key" else key
        override fun putString(key: String, value: String?, commit: Boolean) { values[k(key, commit)] = value }
        override fun getString(key: String, defaultValue: String?, commit: Boolean) =
            if (values.containsKey(k(key, commit))) values[k(key, commit)] else defaultValue
        override fun putLong(key: String, value: Long, commit: Boolean) = putString(key, "$value", commit)
        override fun getLong(key: String, defaultValue: Long, commit: Boolean) = getString(key, "$defaultValue", commit)?.toLong()
        override fun putBoolean(key: String, value: Boolean, commit: Boolean) = putString(key, "$value", commit)
        override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean) = getString(key, "$defaultValue", commit)?.toBoolean()
        override fun putInt(key: String, value: Int, commit: Boolean) = putString(key, "$value", commit)
        override fun getInt(key: String, defaultValue: Int, commit: Boolean) = getString(key, "$defaultValue", commit)?.toInt()
        override fun putFloat(key: String, value: Float, commit: Boolean) = putString(key, "$value", commit)
        override fun getFloat(key: String, defaultValue: Float, commit: Boolean) = getString(key, "$defaultValue", commit)?.toFloat()
        override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean { entries.forEach { (key, value) -> putString(key, value, commit) }; return true }
        override fun contains(key: String) = values.containsKey(key) || values.containsKey(k(key, true))
        override fun remove(key: String) { values.remove(key); values.remove(k(key, true)) }
        override fun removeAll(keys: ArrayList<String>): Boolean { keys.forEach(::remove); return true }
        override fun keys(): Set<String> = values.keys
        override fun clear(commit: Boolean) = values.clear()
    }

    private val local = MemoryStore()
    private val shared = MemoryStore()
    private val router = StorageRouter(local, ScopedPreferencesStorage(shared, "glomo"))
    private val users = RememberedUserDataSource(router)

    @Test
    fun userRememberedAtLoginIsLoadedForTheNextLogin() = runBlocking {
        SaveRememberedUserUseCase(users, router)
            .transform(UserCredentials("ANA", "RUIZ", "C-7", "https://img/ana.png", rememberMe = true))
        SaveUserDocumentUseCase(users).transform(DocumentRequest("12345678"))

        val user = UserDataRepository(users).load()!!

        assertEquals("ANA", user.username)
        assertEquals("12345678", user.document)
        assertEquals("RUIZ", user.lastName)
        assertEquals("C-7", user.customerId)
        assertTrue(user.isBusinessUser)
        // Written to every target: the shared storage holds the user too.
        assertEquals("ANA", router.getString("remembered_username", target = StorageTarget.Shared))
    }

    @Test
    fun userWithoutDocumentIsNotRememberedAndClearingForgetsBothStores() = runBlocking {
        users.storage.put("remembered_username", "ANA", true, StorageTarget.All)
        assertNull(UserDataRepository(users).load())

        users.saveRememberedUser("ANA", "12345678")
        users.clear()

        assertNull(UserDataRepository(users).load())
        assertNull(router.getString("remembered_username", target = StorageTarget.Shared))
        assertFalse(local.values.containsKey("enc:remembered_username"))
    }

    @Test
    fun userOfTheSharedStorageIsMigratedOnceToTheLocalStore() {
        router.put("remembered_username", "LUIS", target = StorageTarget.Shared)
        router.put("remembered_user_document", "87654321", target = StorageTarget.Shared)
        router.put("remembered_is_business_user", "0", target = StorageTarget.Shared)

        SharedStorageMigrator(router).migrate()
        router.put("remembered_username", "OTHER", target = StorageTarget.Shared)
        SharedStorageMigrator(router).migrate()

        val user = users.loadRememberedUser()!!
        assertEquals("LUIS", user.username)
        assertEquals("87654321", user.document)
        assertFalse(user.isBusinessUser)
        assertTrue(router.getBoolean("is_migrated", StorageTarget.Local))
    }
}
