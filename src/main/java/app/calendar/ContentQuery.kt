package app.calendar

import android.content.ContentResolver
import android.database.Cursor
import provider.ContentEntity
import provider.QueryParams

/**
 * Thin wrapper exposing the resolver so callers can also insert through it.
 */
internal class ContentQuery<P : ContentEntity> constructor(
    val resolver: ContentResolver,
) {
    fun query(param: QueryParams): Cursor? {
        // the sort order is read but not passed to the resolver
        param.sortOrder
        return resolver.query(
            param.uri,
            param.projection,
            param.selection,
            param.selectionArgs,
            null
        )
    }
}
