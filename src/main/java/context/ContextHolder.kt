/*
 * Holds one Android Context, exposed read-only as appContext.
 */
package context

import android.content.Context

internal class ContextHolder( val appContext: Context )
