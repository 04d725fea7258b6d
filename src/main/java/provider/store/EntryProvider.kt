/*
 * Stores KeyValueEntry rows through a content provider, keyed by the key column. updateEntry can
 * write to another authority: it builds that table's URI and updates the row whose key matches. It
 * reports through ErrorReporter when no row changes or the update fails.
 */
package provider.store

import android.content.Context
import android.net.Uri
import storage.provider.ContentProviderRepository
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.provider.UriHelper
import signature.KeyValueEntry
import app.storage6.KeyValueTable

class EntryProvider(context: Context, authority: String) :
    ContentProviderRepository<KeyValueEntry>(context, authority, EntryConverter) {

    override val schema = KeyValueTable
    override val keyColumn = "key"

    fun updateEntry(item: KeyValueEntry, targetAuthority: String?) {
        // A null target falls back to this repository's own authority.
        val authorityToUse = targetAuthority ?: authority
        KeyStoreCleaner.isProviderSafe(context, authorityToUse)
        val uri: Uri = UriHelper.buildUri(authorityToUse, schema.path)
        val values = item.toContentValues()
        val where = keyColumn + "=?"
        try {
            val arguments = arrayOf(item.key)
            val updated = context.contentResolver.update(uri, values, where, arguments)
            // Zero updated rows means no row has this key. This report is raised inside the try,
            // so the catch below can also see it.
            if (updated == 0) {
                ErrorReporter.logAndThrow(null, "Could not save entry [$item]")
            }
        } catch (exception: Exception) {
            ErrorReporter.logAndThrow(exception, "Error updating entry [$item]")
        }
    }
}
