/*
 * Keeps string values AES-encrypted in a store that is shared through content providers. The
 * constructor first applies the configured fingerprint policy to the package. It then binds an
 * entry repository and a provider-info repository to the shared provider authority. When its own
 * authority has no info row, it registers itself with a priority above the others and copies their
 * entries from the master authority. It then test-decrypts one value and wipes the shared entries
 * if that fails, keeping the error in initError. Reads use this provider's own authority, while
 * writes and deletes go to the master authority.
 */
package storage.provider

import android.content.Context
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.provider.LogHelper
import app.pss.PssConfigLoader
import codec.Base64Encoder
import com.rensatec.sl.ar.android.storage.pss.provider.SharedProvider
import provider.store.EntryProvider
import provider.store.ProviderInfoStore
import security.keys.CipherKeys
import signature.AuthorityInfo
import signature.KeyValueEntry

class SecureStorage(private val context: Context) {

    private val sharedRepository: EntryProvider
    private val masterRepository: ProviderInfoStore
    private val cipher = CipherKeys(context)
    /**
     * Serialises the read-then-write steps of set and deleteValue within this instance.
     */
    private val lock = Any()

    /** The error that the start found the stored data corrupted by, before it cleared them. */
    var initError: Exception? = null
        private set

    init {
        LogHelper.logVerbose("Starting ${SharedProvider::class.java.name}")
        PssConfigLoader.loadConfig(context, SharedProvider::class.java.name)

        // Security check of the package against the configured fingerprints
        try {
            val packageName = context.packageName
            KeyStoreCleaner.applyFingerprintPolicy(
                context,
                packageName,
                PssConfigLoader.config.fingerprints
            )
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Could not init storage: Security failure")
        }

        // Both repositories below use this authority as their default.
        val authority = KeyStoreCleaner.findSharedProviderAuthority(context)
            ?: ErrorReporter.logAndThrow(message = "Could not find required provider authority")

        sharedRepository = EntryProvider(context, authority)
        masterRepository = ProviderInfoStore(context, authority)

        val ownAuthority = masterRepository.authority
        val ownInfo = masterRepository.getRow(key = ownAuthority)
        // With no info row for its own authority, this provider registers itself and copies data
        // in from the other providers.
        if (ownInfo == null) {
            val providers = KeyStoreCleaner.findOtherProviders(
                masterRepository.context,
                ownAuthority
            )

            // Each other provider's info row is read from that provider's own authority. A missing
            // row or a failed read drops that provider.
            val mappedProviders = providers.mapNotNull {
                runCatching {
                    masterRepository.getRow(
                        key = it.authority,
                        authority = it.authority
                    )
                }.getOrNull()
            }

            try {
                val highestPriorityProvider =
                    mappedProviders.maxByOrNull { providerInfo -> providerInfo.priority }

                // The priority is one above the highest found: with others at 0 and 2 this
                // provider gets 3, and with none it gets 0. The non-empty branch makes the !!
                // hold.
                val newProviderInfo = when (mappedProviders.isEmpty()) {
                    true -> AuthorityInfo(
                        providerName = ownAuthority,
                        priority = 0
                    )
                    false -> {
                        val newProviderPriority = highestPriorityProvider!!.priority + 1
                        // Copy the partner provider infos into this provider
                        masterRepository.bulkInsertRows(mappedProviders)

                        AuthorityInfo(
                            providerName = ownAuthority,
                            priority = newProviderPriority
                        )
                    }
                }

                masterRepository.insertRow(newProviderInfo)
            } catch (e: Exception) {
                ErrorReporter.logAndThrow(e, "Could not generate partner providers info data")
            }

            // This runs after this provider's info row is written. If no master is found,
            // getAllRows falls back to this provider's own authority.
            val masterAuthority = masterRepository.findMasterAuthority()
            val entriesToCopy = sharedRepository.getAllRows(authority = masterAuthority)
            sharedRepository.bulkInsertRows(entriesToCopy)

            // Decrypting one copied entry checks that this provider's keys can read the copied
            // data. A failure clears the shared data and keeps the error.
            entriesToCopy.firstOrNull()?.let {
                try {
                    getValue(it.key)
                } catch (e: Exception) {
                    LogHelper.logError(e, "Corrupted stated detected, clearing data...")
                    initError = e
                    resetStorage(context)
                }
            }
        } else {
            try {
                // A missing key only returns null, so only a present value that fails to decrypt
                // triggers the reset.
                getValue("__lastProviderInstalled")
            } catch (e: Exception) {
                LogHelper.logError(e, "Corrupted stated detected, clearing data...")
                initError = e
                resetStorage(context)
            }
        }
    }

    /**
     * Reads from this provider's own authority and returns null for an absent key. The stored text
     * is Base64 with line breaks stripped before decoding. It is then decrypted with AES/CBC using
     * the key and IV from CipherKeys and read as UTF-8.
     */
    fun getValue(key: String): String? {
        LogHelper.logVerbose("Getting key [$key]")
        val entry = sharedRepository.getRow(key = key) ?: return null
        val value = entry.value
        LogHelper.logVerbose("Decrypting value...")

        return try {
            val data = Base64Encoder.decodeBase64(value.replace("\n", ""))
            cipher.helper.decryptAes(
                dataToDecrypt = data,
                key = cipher.keySpec.value,
                cipherFormat = "AES/CBC/PKCS5Padding",
                iv = cipher.secretBytes.value
            ).getOrThrow().toString(Charsets.UTF_8)
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(
                e,
                "An error has been thrown while trying to decrypt a value"
            )
        }
    }

    /**
     * Encrypts [value] as [getValue] decrypts it and writes it under [key] through the master
     * provider, which publishes it to the others; an entry already there keeps its creation time.
     */
    fun set(key: String, value: String) {
        LogHelper.logVerbose("Setting key [$key]")
        val data = cipher.helper.encryptAes(
            dataToEncrypt = value.toByteArray(Charsets.UTF_8),
            key = cipher.keySpec.value,
            cipherFormat = "AES/CBC/PKCS5Padding",
            iv = cipher.secretBytes.value
        ).getOrElse { ErrorReporter.logAndThrow(it as? Exception, "An error has been thrown while trying to encrypt a value") }
        // One timestamp serves as the update time and, for a new key, as the creation time.
        val now = System.currentTimeMillis()
        synchronized(lock) {
            val createdAt = sharedRepository.getRow(key)?.createAt ?: now
            // A null master authority makes insertRow fall back to the shared repository's own
            // authority.
            sharedRepository.insertRow(
                KeyValueEntry(key, Base64Encoder.encodeBase64(data), createdAt, now),
                masterRepository.findMasterAuthority()
            )
        }
    }

    fun deleteValue(key: String) {
        LogHelper.logVerbose("Deleting key [$key]")
        synchronized(lock) {
            // Presence is checked on this provider's own store. An absent key returns without
            // calling deleteRow, which would report a delete of no rows as a failure.
            if (sharedRepository.getRow(key) != null) {
                val selectedAuthority = masterRepository.findMasterAuthority()
                    ?: sharedRepository.authority

                KeyStoreCleaner.isProviderSafe(sharedRepository.context, selectedAuthority)

                sharedRepository.deleteRow(
                    table = sharedRepository.schema,
                    authority = selectedAuthority,
                    selection = "${sharedRepository.keyColumn}=?",
                    selectionArgs = arrayOf(key)
                )
            }
        }
    }

    /**
     * Deletes every entry row, through a null selection, at the master authority, or at this
     * provider's own authority when no master is found. Provider info rows are left in place.
     */
    fun resetStorage(context: Context) {
        LogHelper.logVerbose(
            "Doing repository hard reset from: ${
                KeyStoreCleaner.findSharedProviderAuthority(
                    context
                )
            }"
        )

        LogHelper.logVerbose("Removing shared data")
        val master = masterRepository.findMasterAuthority()

        val selectedAuthority = master ?: masterRepository.authority
        KeyStoreCleaner.isProviderSafe(masterRepository.context, selectedAuthority)
        // An empty store has nothing to clear; deleteRow takes a delete of no rows as a failure.
        if (sharedRepository.getAllRows(selectedAuthority).isEmpty()) return

        sharedRepository.deleteRow(
            table = sharedRepository.schema,
            authority = master ?: masterRepository.authority,
            selection = null,
            selectionArgs = null
        )
    }
}
