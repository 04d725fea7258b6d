/*
 * Keeps tokens on the device in two places. Tokens without an activation go as raw JSON into the
 * inactive repository. Activated tokens are rebuilt into DeviceFeatures records protected by a
 * random per-token pin, and those records are Base64 encoded and joined with '#' into one string
 * saved under storageKey in the session store, which also holds each pin under its token id. Reads
 * check the inactive repository first, then decode the stored list and check CRCs before
 * rebuilding the JSON. Adding or removing a stored token reloads the whole list and rewrites the
 * whole string.
 */
package com.rensatec.ethermobilesdk.renvevel

import android.content.Context
import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.google.gson.Gson
import app.deviceid.AndroidIdDeviceIdSource
import app.deviceid.InstallationIdDeviceIdSource
import codec.Base64Encoder
import java.security.KeyPair
import java.util.UUID
import crypto.keys.KeyPairFactory
import storage.StorageMode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.tokenstorage.TokenStorageBuilder.buildStorageToken
import token.compat.DeviceFeatures
import token.compat.TokenModelBuilder
import request.TokenRequest
import result.Result2
import serialization.TokenSerializer
import sessionstore.SessionStore
import tokenstorage.TokenStorageConfig
import renvevel.internal.crc32Hex
import renvevel.internal.logAndThrow
import renvevel.internal.logError
import renvevel.internal.logVerbose

/**
 * Mobile Token Storage. The constructor picks the device data source for the given storage mode.
 * @param context The current application context
 */
class RenveVelStorage(
    context: Context,
    mode: StorageMode,
) : TokenStorageConfig, CoroutineScope {
    /**
     * Because this is a getter, scope is read on each access, so it can refer to scope even though
     * scope is declared further down.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val scope = MainScope()

    private val deviceId: String

    private val keyPair: Lazy<KeyPair>
    private val keyConfig: DeviceFeatures.DeviceType2

    private val storageBackend: SessionStore
    private val tokenRepository: TokenStorageConfig

    /**
     * Key under which the whole '#'-joined token list is saved in storageBackend. The same backend
     * also keeps each token's pin, keyed by the token id.
     */
    private val storageKey: String

    /**
     * Every later method reads only the values copied out here, so the storage mode affects
     * nothing beyond this choice of source.
     */
    init {
        val deviceDataSource = when (mode) {
            StorageMode.PRIVATE -> {
                logVerbose("Initialized in local storage mode")
                AndroidIdDeviceIdSource(context)
            }
            StorageMode.SHARED -> {
                logVerbose("Initialized in shared storage mode")
                InstallationIdDeviceIdSource(context)
            }
        }
        deviceId = deviceDataSource.deviceId
        keyConfig = deviceDataSource.platform
        storageBackend = deviceDataSource.user
        storageKey = deviceDataSource.token
        tokenRepository = deviceDataSource.storage

        // The key pair is created on first read of keyPair.value, which happens only when an
        // activated token is read back.
        keyPair = lazy(KeyPairFactory)
    }

    @Throws(RenveVelStorageError::class)
    override suspend fun writeTokenJson(
        id: String,
        serialized: String,
    ) {
        // Any failure, including malformed JSON or a builder failure, is logged and rethrown as
        // AddedToken for this id, with the original throwable passed along.
        try {
            val token = Gson().fromJson(serialized, StorageToken::class.java)
            // Only active tokens can be insert into Native Secure Store
            if (token.activation != null) {
                // proceed insert into NSS
            } else {
                // insert into inactive
                logVerbose("Adding inactive token [" + id + "]")
                // An inactive token is stored as the unchanged JSON string, and
                // fetchSerializedToken returns it as is.
                tokenRepository.writeTokenJson(id, serialized)
                return
            }
            // A fresh random pin is made for each activation. It is saved below, and reads compare
            // its CRC with the one recorded in the built token.
            val storedPin = UUID.randomUUID().toString()
            val tokenRequest = TokenRequest(deviceId, storedPin, keyConfig)

            // Build the token and add it with a protected pin
            val deviceFeature = when (val result = TokenModelBuilder.createToken(token, tokenRequest, avatarIncluded = false)) {
                is Result2.Failure -> throw RenveVelError.IllegalState(cause = result.exception)
                is Result2.Success -> result.value
            }

            // The stored token and its pin are written before the inactive copy is deleted. If a
            // step fails part way, the inactive copy stays, and reads check that copy first.
            addToken(id, deviceFeature)
            storageBackend.save(id, storedPin)
            // remove from inactive
            tokenRepository.deleteToken(id)
        } catch (e: Throwable) {
            logAndThrow(RenveVelStorageError.AddedToken(id), e)
        }
    }

    /**
     * Delete a token
     */
    override suspend fun deleteToken(id: String) {
        // A token can live in three places: the stored list, its pin entry and the inactive
        // repository. All three are cleared, in that order.
        logVerbose("Deleting token [" + id + "]...")
        deleteStoredToken(id)
        storageBackend.delete(id)
        tokenRepository.deleteToken(id)
        logVerbose("Deleted token [" + id + "]")
    }

    @Throws(RenveVelStorageError::class)
    override suspend fun readTokenJson(id: String): String? {
        return fetchSerializedToken(id)
    }

    // secure storage implementation

    @Throws(RenveVelStorageError::class)
    private suspend fun fetchSerializedToken(id: String): String? {
        // Lookup order is the inactive copy first, then the stored list. A null or empty inactive
        // value counts as absent.
        logVerbose("Retrieving token [$id]...")

        // Check in inactive tokens storage
        val inactiveToken = tokenRepository.readTokenJson(id)
        if (!inactiveToken.isNullOrEmpty()) {
            logVerbose("Found inactive token with id [$id]")
            return inactiveToken
        }

        // Call to find element with specific id
        val deviceFeature = getToken(id) ?: logAndThrow(RenveVelStorageError.NotFoundToken(id), null)
        logVerbose("Found token with id [$id]")

        if (deviceFeature.avatarIncluded) {
            // A token with avatarIncluded is refused before any pin is loaded, so the later
            // avatarIncluded check only sees tokens without it.
            throw RenveVelStorageError.ManualPin(id)
        }
        val pin = storageBackend.load(id) as String? ?: throw RenveVelStorageError.EmptyOrNullPin(id)
        // Both checks must pass: the pin CRC must equal dkcrc16 and the device id CRC must equal
        // akcrc16. A pin match with a device mismatch deletes the token and throws CrcDeviceInfo.
        // A pin mismatch falls through, deletes the token and throws CrcPin.
        if (pin.crc32Hex() == deviceFeature.hashes.dkcrc16) {
            if (deviceId.crc32Hex() != deviceFeature.hashes.akcrc16) {
                deleteToken(deviceFeature.id)
                logAndThrow(RenveVelStorageError.CrcDeviceInfo(), null)
            }
            val tokenRequest = TokenRequest(deviceId, pin, keyConfig)
            val serializedToken = try {
                Gson().toJson(buildStorageToken(deviceFeature, tokenRequest, keyPair.value))
            } catch (e: Throwable) {
                // logAndThrow never returns. That is why it can end this function without a return
                // and stand on the right of the elvis above.
                logAndThrow(RenveVelStorageError.DecryptToken(id), e)
            }
            if (serializedToken.isNullOrEmpty()) {
                logAndThrow(RenveVelStorageError.NotFoundToken(id), null)
            }
            return serializedToken
        }
        // Remove token only if is not manual pin
        if (deviceFeature.avatarIncluded.not()) {
            deleteToken(deviceFeature.id)
        }
        // Pin CRC does not match
        logAndThrow(RenveVelStorageError.CrcPin(deviceFeature.id), null)
    }

    @Throws(RenveVelStorageError::class)
    override suspend fun listTokenIds(): MutableSet<String> {
        // Merges ids from both stores. The set keeps an id only once if it is present in both,
        // which can happen when an activation failed before the inactive copy was removed.
        return (getTokensList().map { it.id } + tokenRepository.listTokenIds().orEmpty()).toMutableSet()
    }

    /**
     * Add a token into the vault, replacing any token with the same id
     * @param id The token's id
     * @param deviceFeature The token to store
     */
    @Throws(RenveVelStorageError::class)
    internal suspend fun addToken(id: String, deviceFeature: DeviceFeatures) {
        // The list is keyed by id, so the new token replaces an older one with the same id instead
        // of being appended.
        val tokens = getTokensList()
            .map { it.id to it }.toMap().toMutableMap()

        if (tokens.containsKey(id)) {
            logVerbose("Replacing existing token [$id]")
        } else {
            logVerbose("Adding token [$id]")
        }
        tokens[id] = deviceFeature

        // Each token is serialized on its own and joined with '#', the separator getTokensOrThrow
        // splits on. One serialization failure throws before the save, so the stored string stays
        // as it was.
        val persistedTokens = tokens
            .mapNotNull { entry ->
                when (val serialized = TokenSerializer.serialize(entry.value)) {
                    is Result2.Success -> serialized.value
                    is Result2.Failure -> logAndThrow(RenveVelStorageError.AddedToken(entry.key), serialized.exception)
                }
            }.joinToString(separator = "#")

        storageBackend.save(storageKey, persistedTokens)
    }

    @Throws(RenveVelStorageError::class)
    internal suspend fun deleteStoredToken(id: String) {
        val tokens = getTokensList()
            .map { it.id to it }.toMap().toMutableMap()

        // When the id is absent, the method returns without rewriting, so an unknown or
        // inactive-only id leaves the stored string untouched.
        if (tokens.containsKey(id).not()) {
            logVerbose("Nothing to do!")
            return
        }

        logVerbose("Needs to delete [$id]")

        tokens.remove(id)

        val persistedTokens = tokens
            .mapNotNull { entry ->
                when (val serialized = TokenSerializer.serialize(entry.value)) {
                    is Result2.Success -> serialized.value
                    is Result2.Failure -> logAndThrow(RenveVelStorageError.AddedToken(entry.key), serialized.exception)
                }
            }.joinToString(separator = "#")

        storageBackend.save(storageKey, persistedTokens)
    }

    @Throws(RenveVelStorageError::class)
    internal suspend fun getToken(id: String): DeviceFeatures? {
        // Only entries that decoded cleanly are searched, so a corrupt entry with this id yields
        // null.
        return getTokensList().find { it.id == id }
    }

    /**
     * Gets all stored tokens
     */
    @Throws(RenveVelStorageError::class)
    internal suspend fun getTokensList(): List<DeviceFeatures> {
        try {
            // Entries that fail to decode are logged and dropped. Sorting by registered, newest
            // first, before distinctBy means the newest entry wins when ids repeat. For example,
            // entries for id A registered 5 and 9 keep the one registered 9.
            return getTokensOrThrow()
                .mapNotNull {
                    when (it) {
                        is Result2.Failure -> {
                            logError("Error decoding stored token", it.exception)
                            null
                        }
                        is Result2.Success -> it.value
                    }
                }.sortedByDescending { it.registered }.distinctBy { it.id }
        } catch (e: Throwable) {
            logError("Error reading tokens from storage", e)
            // A cancellation is passed on and leaves the store untouched. Any other read error
            // resets the store and returns an empty list, so callers see no tokens rather than an
            // error.
            if (e is CancellationException) throw e
            storageBackend.reset()
            return listOf()
        }
    }

    internal suspend fun getTokensOrThrow(): List<Result2<DeviceFeatures>> {
        // Errors from load are not caught here and reach the handler in getTokensList. Each part
        // is decoded and parsed separately, so a corrupt second part of "A#B#C" gives Success,
        // Failure, Success without affecting the others.
        val export = storageBackend.load(storageKey) as String?
        if (export.isNullOrEmpty()) return listOf()

        return export.split("#")
            .map { serialized ->
                try {
                    val legacyToken = Base64Encoder.bytesToString(Base64Encoder.decode(serialized))
                    try {
                        Result2.Success(DeviceFeatures.parse(legacyToken))
                    } catch (e: Throwable) {
                        logError("Failed to build legacyToken from serialized token", e)
                        Result2.Failure(e)
                    }
                } catch (e: Throwable) {
                    logError("Failed to decode legacyToken", e)
                    Result2.Failure(e)
                }
            }
            .also {
                if (it.isEmpty()) storageBackend.delete(storageKey)
            }
    }
}
