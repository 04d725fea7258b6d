/*
 * Combines path strategies: the name is the first non-null one in list order, and the size is the
 * largest any strategy reports, or null when none does.
 */
package fileprovider

import android.net.Uri
import pathstrategy.PathStrategy

class CompositePathStrategy(val strategies: List<PathStrategy>) : PathStrategy {
    override fun getDisplayName(uri: Uri): String? {
        return strategies.mapNotNull { strategy ->
            strategy.getDisplayName(uri)
        }.firstOrNull()
    }

    override fun getSize(uri: Uri): Long? {
        return strategies.mapNotNull { strategy ->
            strategy.getSize(uri)
        }.maxOrNull()
    }
}
