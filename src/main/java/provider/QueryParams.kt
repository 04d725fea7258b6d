package provider

import android.net.Uri

/**
 * What a content resolver query asks for: the table, its columns, the rows and their order.
 */
open class QueryParams(
    val uri: Uri,
    val projection: Array<String>,
    val selection: String? = null,
    val selectionArgs: Array<String>? = null,
    val sortOrder: String? = null,
)
