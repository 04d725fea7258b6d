/*
 * Serves a group's shared storage entries to other apps as a content provider and relays writes
 * among the group's allowed providers. onCreate reads the group from this provider's meta-data,
 * and every other call returns its empty result while group is null. Each request opens
 * EncryptedSharedStorage for the group and a scope, taken from the uri, the values or the
 * selection arguments. insert writes locally and forwards the values to the other allowed
 * providers, while update only writes locally. bulkInsert pushes every entry of one scope to the
 * calling app's provider.
 */
package com.rensatec.ethermobilesdk.sharedstorage

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import app.provider2.EntryCursor
import provider.allowedProviders
import provider.isAllowedApp
import provider.update
import app.signature.AppSignatureContainer
import signature.Result
import app.signature.StorageEntry
import app.storage8.EncryptedSharedStorage

abstract class Bus : ContentProvider() {
    /**
     * Set by onCreate; it stays null when the meta-data entry is missing or the lookup throws.
     */
    @JvmField
    var group: String? = null
    /**
     * Monitor that keeps each forwarded update in bulkInsert, and each insert's forward-then-write
     * sequence, from overlapping with another on this instance.
     */
    @JvmField
    val lock = Object()

    /**
     * The values array is ignored: the uri's last path segment names the scope, and all entries
     * read from it go to the calling app's provider. It returns 0 even when entries were sent.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues?>): Int {
        val context = context ?: return 0
        val group = group ?: return 0
        val scope = uri.lastPathSegment ?: return 0
        val storage = EncryptedSharedStorage(context, group, scope)
        val allowed = context.allowedProviders(group, storage.config.apps)
        // Lets only get authorities that are not the current package
        val filtered = allowed.asSequence()
            .filter { it.applicationInfo.packageName != context.packageName }
            // Lets only allow to one application
            .filter { it.applicationInfo.packageName == callingPackage }
            .toList()

        // With 3 entries and 1 matching authority this issues 3 updates, each taking the lock on
        // its own.
        val entries = storage.storage.readAll()
        if (entries.isNotEmpty()) {
            for ((key, value) in entries) {
                for (authority in filtered) {
                    synchronized(lock) {
                        context.contentResolver?.update(
                            authority = authority.authority,
                            values = value.toContentValues(
                                key = key,
                                scope = scope
                            )
                        )
                    }
                }
            }
        }

        return 0
    }

    /**
     * Deletion is not supported, so zero rows are always reported.
     */
    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    /**
     * Every uri reports the same single-entry MIME type.
     */
    final override fun getType(uri: Uri): String? {
        return "vnd.android.cursor.item/vnd.com.bbva.ethermobilesdk.sharedstorage.entry"
    }

    /**
     * Takes key, value, created, modified, version and scope from values, and forwards the same
     * values unchanged. It returns null whether or not anything was written.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (values == null) return null
        val context = context ?: return null
        val group = group ?: return null
        val key: String = values.getAsString("key")
        val entry = StorageEntry(
            value = values.getAsString("value"),
            created = values.getAsString("created"),
            modified = values.getAsString("modified"),
            version = values.getAsString("version")
        )
        val scope: String = values.getAsString("scope")
        val storage = EncryptedSharedStorage(context, group, scope)
        // Callers that fail the check are turned away before anything is forwarded or written.
        if (isCallingPackageTrusted(storage.config).not()) return null
        synchronized(lock) {
            val allowed = context.allowedProviders(group, storage.config.apps)
            val authorities = allowed.asSequence()
                // Lets only get authorities that are not the calling package
                .filter { it.applicationInfo.packageName != callingPackage }
                // Lets only get authorities that are not the current package
                .filter { it.applicationInfo.packageName != context.packageName }
                .toList()

            // Excluding the caller and this app means the values go only to the group's other
            // allowed providers.
            for (authority in authorities) {
                context.contentResolver?.update(authority = authority.authority, values = values)
            }
            storage.storage.write(key, entry)
        }
        return null
    }

    /**
     * Looks up this provider's own ProviderInfo by component name to read the group meta-data. It
     * returns true so the provider stays loaded even without a group.
     */
    final override fun onCreate(): Boolean {
        group = this.context?.let { context ->
            val component = ComponentName(context, javaClass)
            val pm: PackageManager = context.packageManager
            try {
                pm.getProviderInfo(component, PackageManager.GET_META_DATA).metaData?.let { bundle ->
                    bundle.getString("com.rensatec.ethermobilesdk.sharedstorage.group")
                }
            } catch (error: Exception) {
                null
            }
        }
        return true
    }

    /**
     * Expects exactly two selection arguments, scope then key, and ignores uri, projection and
     * sort order. A missing entry (Idle) gives a cursor with a null value, while a read error
     * gives null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val context = context ?: return null
        val group = group ?: return null
        if (selectionArgs == null || selectionArgs.size != 2) return null
        val scope = selectionArgs[0]
        val key = selectionArgs[1]
        val storage = EncryptedSharedStorage(context, group, scope)
        if (isCallingPackageTrusted(storage.config).not()) return null
        return when (val result = storage.storage.read(key = key)) {
            is Result.Success -> EntryCursor(key, result.value)
            is Result.Idle -> EntryCursor(key, null)
            is Result.Error -> null
        }
    }

    /**
     * Writes the entry locally without relaying it, and only when the caller passes the trust
     * check.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (values == null) return 0
        val context = context ?: return 0
        val group = group ?: return 0
        val key: String = values.getAsString("key")
        val entry = StorageEntry(
            value = values.getAsString("value"),
            created = values.getAsString("created"),
            modified = values.getAsString("modified"),
            version = values.getAsString("version")
        )
        val scope: String = values.getAsString("scope")
        val storage = EncryptedSharedStorage(context, group, scope)
        if (isCallingPackageTrusted(storage.config)) storage.storage.write(key, entry)
        return 1
    }

    // Whether the calling package is one of the apps allowed by the given config.
    fun isCallingPackageTrusted(config: AppSignatureContainer): Boolean {
        // Without a context, or with callingPackage null because no incoming request is being
        // handled, the caller counts as untrusted.
        val context = context ?: return false
        val pName = callingPackage ?: return false
        // A package that is not installed throws NameNotFoundException, and this call maps that
        // and every other exception to false.
        return runCatching {
            val pm = context.packageManager
            pm?.getApplicationInfo(pName, PackageManager.GET_META_DATA)?.let { info ->
                context.isAllowedApp(info, config.apps)
            } ?: false
        }.getOrDefault(false)
    }

}
