/*
 * Extends Bus so that each insert or update the base accepts is also copied to a relayed store
 * chosen by the current storage mode. A write is relayed only when values, a context and an
 * allowed calling package are present. relayValues keeps only prefixed keys, strips the prefix,
 * and either hands the pair to the internal relay for REMOTE or sends it hex-encoded to
 * RelayedService for CONTENT_PROVIDER. Relay failures are logged and do not change what the
 * provider returns.
 */
package com.rensatec.ethermobilesdk.renvevel.storage.provider

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import app.signature.StorageEntry
import app.storage8.EncryptedSharedStorage
import codec.HexCase
import codec.encodeHex
import com.rensatec.ethermobilesdk.sharedstorage.Bus
import com.rensatec.ethermobilesdk.renvevel.service.RelayedService
import crypto.keys.StorageMode
import renvevel.internal.TokenConstants
import renvevel.internal.getStorageMode
import renvevel.internal.logError

abstract class RelayedBus : Bus() {

    /**
     * Returns null even when the base stored the row, so callers never get an inserted Uri from
     * this provider.
     */
    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        super.insert(uri, values)
        val relay = values ?: return null
        val context = context ?: return null
        // Only what the base stored for a trusted caller is relayed.
        if (!isTrusted(context, relay)) return null
        runCatching { relayValues(context, relay) }
            .onFailure { logError("failed to insert $uri to relayed storage", it) }
        return null
    }

    /**
     * Bulk inserts reach the base only: nothing is relayed and 0 is returned whatever the base
     * stored.
     */
    final override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        super.bulkInsert(uri, values)
        return 0
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // The base write runs first, and its row count is returned unchanged on every path below.
        val result = super.update(uri, values, selection, selectionArgs)
        val relay = values ?: return result
        val context = context ?: return result
        if (!isTrusted(context, relay)) return result
        runCatching { relayValues(context, relay) }
            .onFailure { logError("failed to update $uri to relayed storage", it) }
        return result
    }

    // The same check the base makes before it writes: the calling package must be allowed by the
    // config of the values' scope in this provider's group.
    private fun isTrusted(context: Context, values: ContentValues): Boolean {
        // A missing group, or values without a scope, yields false, so nothing is relayed.
        val group = group ?: return false
        val scope = values.getAsString("scope") ?: return false
        return isCallingPackageTrusted(EncryptedSharedStorage(context, group, scope).config)
    }

    /**
     * Delegates unchanged; being final, it cannot be altered by subclasses.
     */
    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return super.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    companion object {
        @JvmStatic
        fun relayValues(context: Context, values: ContentValues) {
            val pair = values.getAsString("key") to StorageEntry(
                values.getAsString("value"),
                values.getAsString("created"),
                values.getAsString("modified"),
                values.getAsString("version")
            )
            // Only keys carrying the prefix are relayed, without the prefix
            val key = pair.first?.let { first ->
                TokenConstants.KEY_PREFIX.let { prefix ->
                    if (first.startsWith(prefix) && first.substringAfter(prefix).isNotEmpty())
                        // A null key, or a key that is exactly the prefix, makes the method return
                        // without relaying.
                        first.substringAfter(prefix)
                    else null
                }
            } ?: return
            // Only the entry's value travels on; created, modified and version are read but
            // dropped.
            val value = pair.second.value
            val mode = getStorageMode(context)
            mode?.let {
                // Any other mode, or a null mode, relays nothing.
                when (mode) {
                    StorageMode.REMOTE -> renvevel.internal.relayValues(
                        context,
                        mapOf(key to value),
                        mode
                    )
                    StorageMode.CONTENT_PROVIDER ->
                        startServiceIfRequired(
                            context,
                            key to value
                        )
                    else -> Unit
                }
            }
        }

        /**
         * Key and value are sent as uppercase hex of their bytes in the default charset, matching
         * the uppercase decoding in RelayedService. A null value becomes a null extra and arrives
         * there as a null value.
         */
        private fun startServiceIfRequired(context: Context, values: Pair<String, String?>) {
            with(context.applicationContext) {
                values.let {
                    Intent(this, RelayedService::class.java).apply {
                        putExtra(
                            "$packageName.${RelayedService.KEY}",
                            it.first.toByteArray().encodeHex(HexCase.UPPERCASE)
                        )
                        putExtra(
                            "$packageName.${RelayedService.VALUE}",
                            it.second?.toByteArray()?.encodeHex(HexCase.UPPERCASE)
                        )
                    }
                }.let { startService(it) }
            }
        }
    }
}
