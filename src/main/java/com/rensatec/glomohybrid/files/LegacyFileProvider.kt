/*
 * A FileProvider that answers metadata queries through a strategy built from the provider's XML
 * meta-data. attachInfo parses the path entries into one CompositePathStrategy, and query then
 * asks that strategy for display name and size. attachInfo must run before query.
 */
package com.rensatec.glomohybrid.files

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import fileprovider.CompositePathStrategy
import fileprovider.EqualsTwoFilter
import fileprovider.KnownTagFilter
import fileprovider.NextEventFunction
import fileprovider.NotOneFilter
import fileprovider.PathElementParser
import fileprovider.PathStrategies

class LegacyFileProvider : FileProvider() {
    /**
     * Set only in attachInfo. If query reaches it before then, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strategy: CompositePathStrategy

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        val providerInfo = context.packageManager.resolveContentProvider(info.authority, PackageManager.GET_META_DATA)
        // The inner requireNotNull fails if the authority does not resolve to a provider. The
        // outer one fails with "meta-data not provided" when the FILE_PROVIDER_PATHS XML is
        // absent.
        val parser = requireNotNull(requireNotNull(providerInfo).loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")) { "meta-data not provided" }
        // Builds the path strategy from the entries declared in the provider's meta-data
        strategy = generateSequence(nextFunction = NextEventFunction(parser))
            .takeWhile(NotOneFilter)
            .filter(EqualsTwoFilter)
            .filter(KnownTagFilter(parser))
            .map(transform = PathElementParser(context, PathStrategies(), parser))
            .filterNotNull()
            .toList()
            .let { CompositePathStrategy(it) }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, cancellationSignal: CancellationSignal?): Cursor {
        // With a null projection, the four default columns are returned in DEFAULT_PROJECTION
        // order.
        val projectionResult = projection ?: DEFAULT_PROJECTION
        val columns = Array(projectionResult.size) { "" }
        val values = Array<Any?>(projectionResult.size) { null }
        // i goes up exactly once per projected column, so it always equals the forEach index and
        // both arrays end up fully filled.
        var i = 0
        projectionResult.forEach { column ->
            when (column) {
                OpenableColumns.DISPLAY_NAME -> {
                    columns[i] = OpenableColumns.DISPLAY_NAME
                    values[i++] = strategy.getDisplayName(uri)
                }

                MediaStore.MediaColumns.MIME_TYPE -> {
                    columns[i] = MediaStore.MediaColumns.MIME_TYPE
                    values[i++] = getType(uri)
                }

                MediaStore.MediaColumns.DATA -> {
                    columns[i] = MediaStore.MediaColumns.DATA
                    values[i++] = uri.toString()
                }

                OpenableColumns.SIZE -> {
                    columns[i] = OpenableColumns.SIZE
                    values[i++] = strategy.getSize(uri)
                }

                else -> {
                    columns[i] = column
                    values[i++] = null
                }
            }
        }
        // The cursor always holds exactly one row, whatever the uri.
        return MatrixCursor(columns, 1).apply { addRow(values) }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. The array itself stays mutable.
         */
        @JvmField
        val DEFAULT_PROJECTION = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATA
        )
    }
}
