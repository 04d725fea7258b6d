/*
 * Labels actions through string resource IDs from the map, resolving each ID with the context on
 * every call rather than caching text.
 */
package app.labels

import android.content.Context
import app.fileactions.FileActions

class MappedLabelProvider(
    private val context: Context,
    private val mapping: Map<FileActions, Int>
) : LabelProvider {
    override fun label(fileActions: FileActions): String {
        // Unmapped actions fall back to their own label
        return if (mapping.containsKey(fileActions)) context.getString(mapping.getValue(fileActions))
        else fileActions.label
    }
}
