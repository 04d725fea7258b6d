/*
 * Maps content URIs to MIME types, builds URIs from an authority and an optional path, and narrows
 * a selection to one row when the URI ends in a numeric id. All matching is done with regexes on
 * the full URI string.
 */
package app.provider

import android.net.Uri

fun Uri.getMimeType(): String = "$this".let { uri ->
    when {
        uri.matches("^content://.+/entry\$".toRegex()) -> {
            "vnd.android.cursor.dir/vnd.com.acme.sl.ar.entry"
        }

        uri.matches("^content://.+/entry/\\d+\$".toRegex()) -> {
            "vnd.android.cursor.item/vnd.com.acme.sl.ar.entry"
        }

        // Both the proInfo list path and a single numeric id under proInfo map to the item type.
        uri.matches("^content://.+/proInfo\$".toRegex()) ||
            uri.matches("^content://.+/proInfo/\\d+\$".toRegex()) -> {
            "vnd.android.cursor.item/vnd.com.acme.sl.ar.proInfo"
        }

        else -> {
            logAndThrow(message = "Content Provider was called with a invalid uri: [$this]")
        }
    }
}

fun buildUri(authority: String, path: String?): Uri =
    Uri.parse("content://$authority").run {
        when {
            path == null -> null
            else -> Uri.withAppendedPath(this, path.removePrefix("/"))
        } ?: this
    }

fun Uri.buildSelection(column: String, originalSelection: String?): String? {
    val uri = "$this"
    // The row id goes into the SQL text, so only a numeric id is accepted
    val isWildCard = uri.matches("^content://.+/.+/\\d+\$".toRegex()) &&
        pathSegments.getOrNull(1)?.toLongOrNull() != null

    return when {
        !isWildCard -> originalSelection
        else -> {
            val innerSelection = when {
                originalSelection.isNullOrEmpty() -> ""
                else -> " AND ($originalSelection)"
            }
            "$column=${pathSegments[1]} $innerSelection"
        }
    }
}

/** The name under which the shared storage's classes call the functions above. */
object UriHelper {
    fun getMimeType(uri: Uri): String = uri.getMimeType()

    fun buildUri(authority: String, path: String?): Uri = app.provider.buildUri(authority, path)

    fun buildSelection(uri: Uri, column: String, originalSelection: String?): String? =
        uri.buildSelection(column, originalSelection)
}
