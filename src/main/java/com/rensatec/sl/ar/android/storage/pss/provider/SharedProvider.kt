/*
 * Keeps key-value entries and a provider priority table in a local KeyValueDatabase, and shares
 * them across apps through a ContentProvider. Every entry point except getType and onCreate passes
 * through onValidCaller. It logs the call, requires a calling package, applies the fingerprint
 * policy, and runs the work under one lock. A write to the key table first resolves the master
 * authority with checkMasterProviderAuthority, which may run systemRecovery to rebuild the
 * priority table and copy data to the other providers. The write is then applied locally and, only
 * when this provider is the master, replayed on each trusted provider through broadcast and the
 * internal helper overloads. onCreate must succeed first, because it sets authority and database.
 */
package com.rensatec.sl.ar.android.storage.pss.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Process

import app.pss.PssConfigLoader
import app.provider.ContentValuesMapper
import app.provider.CursorMapper
import app.provider.EntryCursorMapper
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.provider.LogHelper
import app.provider.ProviderInfoCursorMapper
import app.provider.UriHelper
import signature.AuthorityInfo
import signature.KeyValueEntry
import signature.ProviderStatus
import app.storage6.KeyValueDatabase
import app.storage6.KeyValueTable
import app.storage6.ProviderInfoTable
import app.storage6.Table
import app.storage6.UriType

/**
 * [ContentProvider] comparitto entre apps que preservan informacion independientemente de
 * la lifeCycle de las apps.
 **/
public class SharedProvider : ContentProvider() {
    /**
     * Monitor used by onValidCaller, so validated operations on this instance run one at a time,
     * including any recovery and broadcast work they trigger.
     */
    private val lock = Any()

    /**
     * This instance's own authority, set in onCreate; reading it before a successful onCreate
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var authority: String
    /**
     * Local storage for both tables, created at the start of onCreate before the authority lookup.
     */
    internal lateinit var database: KeyValueDatabase

    /**
     * Publica una operacion en los proveedores detectados para la authority actual.
     */
    internal fun broadcast(uri: Uri, block: (AuthorityInfo, ContentResolver, Uri) -> Unit) {
        // Targets come from findTrustedProviders for this authority, and a null context gives an
        // empty list. Each target URI keeps the incoming path under the target's authority. The
        // block runs synchronously once per target, so an exception stops the targets after it.
        val providers = context?.let { KeyStoreCleaner.findTrustedProviders(it, authority) } ?: emptyList()
        LogHelper.logVerbose("Detected '${providers.size}' authority/ies to publish: $providers")
        val resolver = context?.contentResolver ?: return
        for (provider in providers) {
            block(provider, resolver, UriHelper.buildUri(provider.authority, uri.path))
        }
    }

    /**
     * Devuelve la authority del proveedor master. Si no tiene permisos se lanza una
     * recuperacion del sistema antes de devolverla.
     */
    internal fun checkMasterProviderAuthority(): String {
        // Entries are scanned in the order the local priority table returns them, with no sorting
        // here. An empty table throws.
        val providerInfos = getProviderInfos()
        if (providerInfos.isEmpty()) {
            ErrorReporter.logAndThrow(null, "Could not found Masteider Info")
        }
        for (provider in providerInfos) {
            // The first entry that is this provider's own authority wins at once, before any later
            // external entry is checked.
            if (provider.authority == authority) {
                LogHelper.logVerbose("Caller provider is the master")
                // Even when this provider is the master, a failed permission check runs
                // systemRecovery, which rewrites the tables before the authority is returned.
                if (!hasPermissions(authority)) {
                    systemRecovery()
                }
                return authority
            }
            val candidate = provider.authority
            val status = context?.let { KeyStoreCleaner.checkProviderStatus(it, candidate) }
            // An external entry wins only if its status is OK; a null context yields a null status
            // and counts as not OK.
            if (status == ProviderStatus.OK) {
                LogHelper.logVerbose("Master Provider: $status")
                if (!hasPermissions(candidate)) {
                    systemRecovery()
                }
                return candidate
            }
            LogHelper.logVerbose(
                ("Removing existing Provider [$candidate] with \n                |invalid status [$status]").trimMargin()
            )
            // Removing the entry locally means later calls will not check this provider again;
            // removal is best effort.
            deleteProviderInfoEntry(candidate)
        }
        // Reached only when every listed provider is neither this one nor in OK status.
        ErrorReporter.logAndThrow(null, "Could not found Master Provider Info")
    }

    /**
     * Converts the entries once, then replaces the whole entry table of each provider other than
     * this one. This provider is skipped because the entries were read from it.
     */
    private fun createExternalEntryTable(providers: List<AuthorityInfo>, entries: List<KeyValueEntry>) {
        val values = entries.map { it.toContentValues() }.toTypedArray()
        for (provider in providers) {
            if (provider.authority != authority) {
                val uri = UriHelper.buildUri(provider.authority, "entry")
                database.replaceAll(uri, provider, values)
            }
        }
    }

    /**
     * Every external provider receives the full priority list, including this provider's own
     * priority 0 row.
     */
    private fun createExternalProviderInfoTable(providers: List<AuthorityInfo>) {
        val values = ContentValuesMapper.toContentValues(providers)
        for (provider in providers) {
            if (provider.authority != authority) {
                val uri = UriHelper.buildUri(provider.authority, "proInfo")
                database.replaceAll(uri, provider, values)
            }
        }
    }

    /**
     * La authority propia tiene prioridad 0; los proveedores externos validos le siguen en orden.
     */
    private fun createInfoPriorities(): List<AuthorityInfo> {
        // Example: external providers A, B and C with B not OK give [(self,0),(A,1),(C,2)].
        // Indexes are assigned after filtering, so priorities stay contiguous. A null context
        // returns an empty list.
        val externalProviders = context?.let { KeyStoreCleaner.findOtherProviders(it, authority) }
            ?: return emptyList()
        LogHelper.logVerbose("Found [${externalProviders.size}] external providers")
        return listOf(AuthorityInfo(authority, 0L)) + externalProviders
            .filter { providerInfo ->
                context?.let { KeyStoreCleaner.checkProviderStatus(it, providerInfo.authority) } == ProviderStatus.OK
            }
            .mapIndexed { index, providerInfo -> AuthorityInfo(providerInfo.authority, index + 1L) }
    }

    private fun createProviderInfoTable(infoPriorities: List<AuthorityInfo>) {
        val uri = UriHelper.buildUri(authority, "proInfo")
        // Existing rows are cleared before the new list is inserted. If rows exist but the delete
        // removes none, that is treated as a failure.
        database.queryTable(uri, ProviderInfoTable, null, null, null, "providerName").use { cursor ->
            if (cursor != null && cursor.count > 0) {
                if (database.delete(uri, ProviderInfoTable, null, null) <= 0) {
                    ErrorReporter.logAndThrow(null, "Cannot delete [$authority] provider info table content")
                }
            }
        }
        val values = ContentValuesMapper.toContentValues(infoPriorities)
        // Zero inserted rows counts as a failure, which includes an empty infoPriorities list.
        if (database.bulkInsert(uri, ProviderInfoTable, values) == 0) {
            ErrorReporter.logAndThrow(null, "Cannot insert [$authority] provider info table content")
        }
    }

    private fun deleteProviderInfoEntry(authority: String) {
        // Failures are only logged, so the scan in checkMasterProviderAuthority can go on to the
        // next provider.
        try {
            val uri = UriHelper.buildUri(authority, "provInfo")
            if (database.delete(uri, ProviderInfoTable, "providerName=?", arrayOf(authority)) == 0) {
                LogHelper.logVerbose("Could not remove useless Provider Info entry [$authority]")
            }
        } catch (e: Exception) {
            LogHelper.logVerbose("Could not remove useless Provider Info entry [$authority]")
        }
    }

    private fun getEntries(): List<KeyValueEntry> {
        val uri = UriHelper.buildUri(authority, "entry")
        return try {
            // Goes through this class's own query, so onValidCaller runs again, including the
            // fingerprint policy. JVM monitors are reentrant, so re-entering synchronized on the
            // same thread does not block. A null cursor gives an empty list, and any read failure
            // ends in logAndThrow.
            query(uri, null, null, null, null).use { cursor ->
                cursor?.let { CursorMapper.readList(it, EntryCursorMapper(it)) } ?: emptyList()
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(null, "Error parsing [$authority] key-value data form cursor")
        }
    }

    /**
     * A null cursor and a parsing failure both end in logAndThrow, so callers always get a list or
     * an exception.
     */
    private fun getProviderInfos(): List<AuthorityInfo> = try {
        val uri = UriHelper.buildUri(authority, "proInfo")
        database.queryTable(uri, ProviderInfoTable).use { cursor ->
            cursor?.let { CursorMapper.readList(it, ProviderInfoCursorMapper(it)) }
                ?: ErrorReporter.logAndThrow(null, "Could not found authorities info")
        }
    } catch (e: Exception) {
        ErrorReporter.logAndThrow(null, "Error parsing [$authority] provider info data form cursor")
    }

    /**
     * Compares only the first two entries. For example, [(X,0),(Y,0)] is invalid and [(X,0),(Y,1)]
     * is valid. A single entry is valid, and an empty list is invalid.
     */
    private fun hasInvalidProviderInfoData(authorities: List<AuthorityInfo>): Boolean {
        if (authorities.isEmpty()) {
            return true
        }
        return authorities.size > 1 && authorities.first().priority == authorities[1].priority
    }

    /**
     * Looks up the calling package's declaration of this provider class to find the caller's
     * authority, which is null if the lookup fails. The result depends on whether the master is
     * this provider itself.
     */
    private fun hasPermissions(masterAuthority: String): Boolean {
        val appContext = context!!
        val appAuthority = try {
            val packageInfo = appContext.packageManager.getPackageInfo(
                callingPackage!!,
                PackageManager.GET_PROVIDERS
            )
            packageInfo.providers?.find {
                it.name == SharedProvider::class.java.canonicalName
            }?.authority
        } catch (e: Exception) {
            LogHelper.logVerbose("Can not find package name: ${appContext.packageName}")
            null
        }

        // When this provider is the master, the caller's own priority table is read through the
        // resolver. A null or empty cursor allows the call. Any exception, including a null caller
        // authority hitting !!, ends in logAndThrow.
        if (masterAuthority == authority) {
            try {
                val uri = UriHelper.buildUri(appAuthority!!, "proInfo")
                context!!.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val allProviderInfo = CursorMapper.readList(cursor, ProviderInfoCursorMapper(cursor))
                            .sortedBy { it.priority }
                        // After sorting by priority, the lowest priority must be this authority.
                        // For example, rows [(B,1),(A,0)] sort to A first, which passes only if
                        // this provider is A. The returns inside the inline use lambda exit
                        // hasPermissions itself.
                        if (allProviderInfo.first().authority != authority) {
                            LogHelper.logVerbose(
                                "Caller authority [$appAuthority] is not allowed to perform operations as a Master"
                            )
                            return false
                        }
                        if (hasInvalidProviderInfoData(allProviderInfo)) {
                            LogHelper.logVerbose("Caller authority [$appAuthority] has invalid Provider Info Data")
                            return false
                        }
                    }
                }
                return true
            } catch (e: Exception) {
                ErrorReporter.logAndThrow(
                    e,
                    "Error getting Provider Info in Content Provider with authority [$appAuthority]"
                )
            }
        }

        // For an external master, calls from this provider's own package are always allowed; other
        // callers must declare exactly the master authority.
        if (context?.packageName == callingPackage) {
            return true
        }
        if (masterAuthority != appAuthority) {
            LogHelper.logVerbose("Caller authority [$appAuthority] is not allowed to perform operations as a Master")
            return false
        }
        return true
    }

    /**
     * A null calling package throws before any work. The fingerprint policy runs on every call,
     * outside the lock. Only the block itself is serialized.
     */
    private fun <T> onValidCaller(operation: String, uri: Uri, block: (Uri) -> T): T {
        LogHelper.logVerbose(
            ("Received [$operation] [$uri] at $authority from UID: ${Binder.getCallingUid()}" +
                "\n            | [TID: ${Process.myTid()}, PID: ${Process.myPid()}]").trimMargin()
        )
        if (callingPackage == null) {
            ErrorReporter.logAndThrow(null, "Caller package name is null")
        }

        KeyStoreCleaner.applyFingerprintPolicy(context!!, callingPackage!!, PssConfigLoader.config.fingerprints)

        return synchronized(lock) { block(uri) }
    }

    /**
     * Order matters. The own table is written first, then the list is pushed to the other
     * providers, then this provider's entries are read and copied to them. Failures inside the try
     * are wrapped by logAndThrow, and failures in createInfoPriorities propagate unwrapped.
     */
    private fun systemRecovery() {
        LogHelper.logVerbose("System Recovery starting...")
        val infoPriorities = createInfoPriorities()
        LogHelper.logVerbose("New Provider Info table was built [$infoPriorities]")
        try {
            createProviderInfoTable(infoPriorities)
            LogHelper.logVerbose("Provider Info table was stored in master authority [$authority]")
            createExternalProviderInfoTable(infoPriorities)
            LogHelper.logVerbose("Provider Info table was stored in external providers")
            val entries = getEntries()
            LogHelper.logVerbose("Master Authority [$authority] has ${entries.size} key-value entry/ies")
            createExternalEntryTable(infoPriorities, entries)
            LogHelper.logVerbose("Key-Value table was stored in external providers")
            LogHelper.logVerbose("System Recovery was finished successfully")
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "System Recovery finish with errors")
        }
    }

    /**
     * Maps a URI to its table. Only query uses it, and unknown URIs throw.
     */
    private fun targetTable(uri: Uri): Table = when (UriType.UriMatcher.match(uri)) {
        UriType.Key -> KeyValueTable

        UriType.ProviderInfo -> ProviderInfoTable

        UriType.Unknown -> ErrorReporter.logAndThrow(null, "Unknown uri")
    }

    /**
     * For key URIs, the master is resolved first, which may run recovery. The values are then
     * stored locally and broadcast only when this provider is the master. The returned count is
     * the local one. Inside the block, bulkInsert resolves to the four-argument internal overload
     * that writes through the resolver.
     */
    override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int = onValidCaller("bulkInsert", uri) {
        when (UriType.UriMatcher.match(uri)) {
            UriType.Key -> {
                val master = checkMasterProviderAuthority()
                database.bulkInsert(uri, KeyValueTable, values).also {
                    if (authority == master) {
                        broadcast(uri) { provider, resolver, request ->
                            bulkInsert(request, values, provider, resolver)
                        }
                    }
                }
            }

            // Priority-table writes stay local, with no master check and no broadcast.
            UriType.ProviderInfo -> database.bulkInsert(uri, ProviderInfoTable, values)

            UriType.Unknown -> ErrorReporter.logAndThrow(
                null,
                "Content Provider was called with a invalid uri: [$uri]"
            )
        }
    }

    /**
     * Same pattern as bulkInsert. Key deletes are applied locally, then replayed with the same
     * selection on each trusted provider when this provider is the master.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        onValidCaller("delete", uri) {
            when (UriType.UriMatcher.match(uri)) {
                UriType.Key -> {
                    val master = checkMasterProviderAuthority()
                    database.delete(uri, KeyValueTable, selection, selectionArgs).also {
                        if (authority == master) {
                            broadcast(uri) { provider, resolver, request ->
                                delete(request, provider, resolver, selection, selectionArgs)
                            }
                        }
                    }
                }

                UriType.ProviderInfo -> database.delete(uri, ProviderInfoTable, selection, selectionArgs)

                UriType.Unknown -> ErrorReporter.logAndThrow(
                    null,
                    "Content Provider was called with a invalid uri: [$uri]"
                )
            }
        }

    /**
     * Not routed through onValidCaller, so there is no caller check and no lock. Any failure in
     * getMimeType becomes logAndThrow.
     */
    override fun getType(uri: Uri): String = runCatching {
        UriHelper.getMimeType(uri)
    }.getOrElse {
        ErrorReporter.logAndThrow(null, "Content Provider was called with a invalid uri: [$uri]")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri = onValidCaller("insert", uri) {
        when (UriType.UriMatcher.match(uri)) {
            UriType.Key -> {
                val master = checkMasterProviderAuthority()
                database.insert(uri, KeyValueTable, values).also {
                    if (authority == master) {
                        broadcast(uri) { provider, resolver, request ->
                            insert(request, values, provider, resolver)
                        }
                    }
                }
            }

            UriType.ProviderInfo -> database.insert(uri, ProviderInfoTable, values)

            UriType.Unknown -> ErrorReporter.logAndThrow(
                null,
                "Content Provider was called with a invalid uri: [$uri]"
            )
        }
    }

    /**
     * The database is created before the authority lookup. If no authority is found, this returns
     * false and authority stays uninitialized, and the config is not loaded.
     */
    override fun onCreate(): Boolean {
        LogHelper.logVerbose(
            ("Loading Shared ContentProvider [${context?.packageName}]" +
                "\n            | version[5.0.0] code [50000]").trimMargin()
        )
        database = KeyValueDatabase(context!!)
        val callerAuthority = context?.let { KeyStoreCleaner.findSharedProviderAuthority(it) }
        if (callerAuthority == null) {
            LogHelper.logError(null, "Provider does not find caller authority")
            return false
        }
        authority = callerAuthority
        PssConfigLoader.loadConfig(context!!, javaClass.name)
        LogHelper.logVerbose("Shared ContentProvider [${context?.packageName}] was initialized successfully")
        return true
    }

    /**
     * Reads only local data, with no master check and no broadcast.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = onValidCaller("query", uri) {
        database.queryTable(uri, targetTable(uri), projection, selection, selectionArgs, sortOrder)
    }

    /**
     * Same pattern as delete. Local key updates are replayed on trusted providers when this
     * provider is the master, and the internal update overload may turn them into inserts.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = onValidCaller("update", uri) {
        when (UriType.UriMatcher.match(uri)) {
            UriType.Key -> {
                val master = checkMasterProviderAuthority()
                database.update(uri, KeyValueTable, values, selection, selectionArgs).also {
                    if (authority == master) {
                        broadcast(uri) { provider, resolver, request ->
                            update(request, provider, resolver, values, selection, selectionArgs)
                        }
                    }
                }
            }

            UriType.ProviderInfo -> database.update(uri, ProviderInfoTable, values, selection, selectionArgs)

            UriType.Unknown -> ErrorReporter.logAndThrow(
                null,
                "Content Provider was called with a invalid uri: [$uri]"
            )
        }
    }

    /**
     * Empty values send nothing. A zero count from the remote provider and any exception from the
     * remote call both end in logAndThrow.
     */
    internal fun bulkInsert(
        uri: Uri,
        values: Array<out ContentValues>,
        provider: AuthorityInfo,
        resolver: ContentResolver
    ) {
        LogHelper.logVerbose("Publishing BULK INSERT operation to slave providers")
        val providers = context?.let { KeyStoreCleaner.findTrustedProviders(it, authority) } ?: emptyList()
        LogHelper.logVerbose("Detected '${providers.size}' authority/ies to publish: $providers")
        if (values.isEmpty()) {
            return
        }
        try {
            if (resolver.bulkInsert(uri, values) == 0) {
                ErrorReporter.logAndThrow(null, "Could not insert entries of authority: ${provider.authority}")
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(e, "Runtime error publishing operation [BULK INSERT] to Uri [$uri]")
        }
    }

    internal fun delete(
        uri: Uri,
        provider: AuthorityInfo,
        resolver: ContentResolver,
        selection: String?,
        selectionArgs: Array<out String>?
    ) {
        // The target is probed with the same selection, and delete is only sent when a row
        // matches. Unlike the insert and update helpers, zero deleted rows is logged, not thrown.
        resolver.query(uri, null, selection, selectionArgs, null).use { cursor ->
            if (cursor != null && cursor.count > 0) {
                if (resolver.delete(uri, selection, selectionArgs) == 0) {
                    LogHelper.logError(null, "Could not deleteReg entry of authority: ${provider.authority}")
                }
            } else {
                LogHelper.logVerbose(
                    ("Entry with key [${selectionArgs?.firstOrNull()}] does not exist in provider " +
                        "\n                    |[${provider.authority}]. Is not necessary to DELETE element")
                        .trimMargin()
                )
            }
        }
    }

    /**
     * Si la key ya existe en el proveedor destino, la operacion se convierte en un UPDATE.
     */
    internal fun insert(uri: Uri, values: ContentValues?, provider: AuthorityInfo, resolver: ContentResolver) {
        // Null values send nothing. The target is queried by the key in values.
        if (values == null) {
            return
        }
        val keyArgs = arrayOf(values.getAsString("key"))
        resolver.query(uri, null, "key=?", keyArgs, null).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                LogHelper.logVerbose(
                    ("Entry with key [${values.getAsString("key")}] exists in \n                        |provider [" +
                        "${provider.authority}]. Changing operation to UPDATE...").trimMargin()
                )
                // For an existing key, the stored entry's other fields are kept, and only value
                // and modifiedAt (the current time) change. The update targets that key.
                cursor.moveToFirst()
                val entry = CursorMapper.toEntry(cursor)
                // Assigning to a non-null String means a missing value fails here.
                val value: String = values.getAsString("value")
                val updated = entry.copy(value = value, modifiedAt = System.currentTimeMillis())
                if (resolver.update(uri, updated.toContentValues(), "key=?", keyArgs) == 0) {
                    ErrorReporter.logAndThrow(null, "Could not update entry of authority: ${provider.authority})")
                }
            } else if (resolver.insert(uri, values) == null) {
                ErrorReporter.logAndThrow(null, "Could not insert entry of authority: ${provider.authority}")
            }
        }
    }

    /**
     * Si la key no existe en el proveedor destino, la operacion se convierte en un INSERT.
     */
    internal fun update(
        uri: Uri,
        provider: AuthorityInfo,
        resolver: ContentResolver,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ) {
        // When the selection matches rows, a remote update that changes nothing throws.
        resolver.query(uri, null, selection, selectionArgs, null).use { cursor ->
            if (cursor != null && cursor.count != 0) {
                if (resolver.update(uri, values, selection, selectionArgs) == 0) {
                    ErrorReporter.logAndThrow(null, "Could not update entry of authority: ${provider.authority}")
                }
                return
            }
            LogHelper.logVerbose(
                ("Entry with key [${selectionArgs?.firstOrNull()}] does not exist in provider " +
                    "\n                    |[${provider.authority}]. Changing operation to INSERT...").trimMargin()
            )
            // The first selection argument is used as the new row's key. A null selectionArgs
            // skips the insert.
            val key = selectionArgs?.first()
            if (key != null) {
                val now = System.currentTimeMillis()
                // A null values or missing value throws here. The new row gets createdAt and
                // modifiedAt both set to the same current time.
                val value = values?.getAsString("value")!!
                val newValues = ContentValues()
                newValues.put("key", key)
                newValues.put("value", value)
                newValues.put("createdAt", now)
                newValues.put("modifiedAt", now)
                if (resolver.insert(uri, newValues) == null) {
                    ErrorReporter.logAndThrow(null, "Could not insert entry of authority: ${provider.authority}")
                }
            }
        }
    }

    companion object {
        const val URI_CONTENT_ITEM_TYPE_REGEX = "^content://.+/.+/\\d+$"
    }
}
