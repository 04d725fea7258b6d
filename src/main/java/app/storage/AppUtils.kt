package app.storage

import android.content.Context
import app.securestorage2.EncryptedPrefsStorage
import app.securestorage2.KeyValueStorage
import app.securestorage2.StringCipher
import app.securestorage2.VolatileStorage
import crypto3.DefaultCipher

/**
 * The local storage plugin's stores (the page's storage commands read them through
 * MiscUtils' specs): the local store (encrypted shared preferences), the volatile store (in
 * memory) and the secure store, each encrypted with the cipher given or the keystore's default.
 */
object AppUtils {
    private var storage: KeyValueStorage? = null
    private var volatileStorage: KeyValueStorage? = null

    /** The secure store that initSecureStorage makes. */
    var secureStorage: KeyValueStorage? = null
        private set

    /**
     * Makes the local and volatile stores once. What [version] stands for is not told (the plugin
     * gives 30); nothing here reads it.
     */
    @Synchronized
    fun initStorage(context: Context, cipher: StringCipher?, version: Int) {
        if (storage != null) return
        val storeCipher = cipher ?: DefaultCipher(context)
        storage = EncryptedPrefsStorage(context, cipher = storeCipher)
        volatileStorage = VolatileStorage(context, storeCipher)
    }

    @Synchronized
    fun initSecureStorage(context: Context, cipher: StringCipher?) {
        if (secureStorage != null) return
        secureStorage = EncryptedPrefsStorage(context, "secure.storage.irl", cipher = cipher ?: DefaultCipher(context))
    }

    /** The local store; initStorage must have run. */
    fun getStorage(): KeyValueStorage = checkNotNull(storage) { "initStorage has not run" }

    /** The volatile store; initStorage must have run. */
    val storageVolatile: KeyValueStorage
        get() = checkNotNull(volatileStorage) { "initStorage has not run" }
}
