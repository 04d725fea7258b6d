/*
 * Keeps one identifier per install: configure chooses a backing store and wraps it in an
 * ExpiringCache, and getOrCreateUid reads from that cache, generating and writing a hashed value
 * only when nothing is stored. configure must run first, since uidStore is lateinit and unset
 * until then. getUid serves the UidProvider interface, turning any exception into an Error result.
 */
package app.uid

import android.accounts.Account
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import app.provider2.AllowedProviders
import app.result4.Result2
import app.storage11.AccountStorage
import app.storage11.ExpiringCache
import app.storage11.GlobalStorage
import app.storage11.SharedPreferencesStorage
import crypto.util.reportError
import crypto.util.hash
import java.util.UUID

object UidManager : UidProvider {
    private val lock = Object()
    private var initialized = false
    private lateinit var uidStore: ExpiringCache

    @JvmStatic
    fun configure(
        application: Application,
        allowSharedStorage: Boolean,
        account: Account?,
        storageIdentifier: String?,
        bulkInsert: Boolean
    ) {
        val context = application
        val groupName = storageIdentifier

        // The store key is a SHA-256 hash of model plus manufacturer; if hashing throws, the raw
        // concatenation is used, e.g. model X and manufacturer Y give XY.
        val key = try {
            hash("SHA-256", Build.MODEL + Build.MANUFACTURER)
        } catch (ex: Exception) {
            reportError("generateUIDKey", ex)
            Build.MODEL + Build.MANUFACTURER
        }

        val sharedPrefsStorage = SharedPreferencesStorage(context, key)

        // Sharing requires a non-blank storageIdentifier, else configure throws and uidStore stays
        // unset.
        uidStore = if (allowSharedStorage) {
            if (!groupName.isNullOrBlank() && groupName.isNotEmpty()) {
                val glStorage =
                    GlobalStorage(context, groupName, sharedPrefsStorage)

                if (bulkInsert) {
                    val container = glStorage.container
                    val config = container.config
                    val providerContext = container.context
                    // Empty bulk insert into the shared scope of the first allowed provider from another package
                    AllowedProviders.getAllowedProviders(
                        providerContext,
                        config.providerFilter,
                        config.signatureSource.loadSignatures()
                    ).find { provider ->
                        providerContext.packageName != provider.applicationInfo.packageName
                    }?.also { providerInfo ->
                        providerContext.contentResolver.bulkInsert(
                            Uri.parse(
                                String.format(
                                    "content://%s/%s/%s",
                                    providerInfo.authority,
                                    config.scopeName,
                                    ""
                                )
                            ), emptyArray<ContentValues>()
                        )
                    }
                }

                // If the account store can't be built, the error is reported and the group store
                // is cached directly.
                val accountStorage =
                    try {
                        AccountStorage(context, account, glStorage, key)
                    } catch (ex: Exception) {
                        reportError("configureUIDStore", ex)
                        null
                    }

                ExpiringCache(accountStorage ?: glStorage)
            } else {
                throw IllegalArgumentException("Sharing feature requires a group to be specified")
            }
        } else {
            ExpiringCache(sharedPrefsStorage)
        }

        initialized = true
    }

    @JvmStatic
    fun getOrCreateUid(): String {
        // The second read under the lock stops two threads that both missed from writing different
        // UIDs.
        return uidStore.read() ?: synchronized(lock) {
            uidStore.read() ?: run {
                // A random UUID plus the current milliseconds is hashed with SHA-512 and written
                // before it is returned.
                val raw = UUID.randomUUID().toString() + System.currentTimeMillis()
                hash("SHA-512", raw).also { uidStore.write(it) }
            }
        }
    }

    override fun getUid(truncate: Boolean): Result2<String> {
        return try {
            val value = getOrCreateUid()
            if (truncate) {
                // Truncation keeps the first 32 characters; a shorter value throws, which the
                // catch turns into an Error.
                Result2.Success(value.substring(0, 32))
            } else {
                Result2.Success(value)
            }
        } catch (ex: Exception) {
            reportError("uid", ex)
            Result2.Error(ex)
        }
    }
}
