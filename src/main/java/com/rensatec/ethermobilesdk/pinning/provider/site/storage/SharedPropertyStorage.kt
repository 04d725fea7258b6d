/*
 * Implements PropertyStorage on an EncryptedPrefsStorage file named by the caller, mapping each
 * property to a fixed key through delegates that supply defaults.
 */
package com.rensatec.ethermobilesdk.pinning.provider.site.storage

import android.content.Context
import app.securestorage2.EncryptedPrefsStorage
import com.rensatec.ethermobilesdk.pinning.logger.log
import storage.delegates.IntPropertyDelegate
import storage.delegates.LongPropertyDelegate
import storage.delegates.StringPropertyDelegate

class SharedPropertyStorage(
    context: Context,
    filename: String
) : PropertyStorage {

    companion object {
        /**
         * This is the default Last-Modified value, the Unix epoch in HTTP date format, returned
         * while nothing has been stored.
         */
        private const val DEFAULT_EPOCH = "Thu, 01 Jan 1970 00:00:00 GMT"
    }

    private val storage = EncryptedPrefsStorage(
        context = context,
        fileName = filename,
        commitSync = true
    )

    override var updateUrls by StringPropertyDelegate(
        storage,
        "update.url"
    )

    override var updateThreshold by StringPropertyDelegate(
        storage,
        "update.threshold"
    )

    /**
     * Reads give -1 until a revision has been stored.
     */
    override var revision by IntPropertyDelegate(
        storage,
        "revision",
        -1,
        false
    )

    override var lastModified by StringPropertyDelegate(
        storage,
        "last_modified",
        DEFAULT_EPOCH
    )

    override var lastUpdate by LongPropertyDelegate(
        storage,
        "last_update",
        0L,
        false
    )

    override fun clear() {
        // Clears the whole file with commit = true; this override replaces the interface default,
        // so that default's log line is not written.
        storage.clear(commit = true)
        log(message = "sharedpropertystorage did clear")
    }
}
