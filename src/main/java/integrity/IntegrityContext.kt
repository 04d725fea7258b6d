/*
 * Holds the Android context that the integrity token request uses to create its manager.
 */
package integrity

import android.content.Context

internal class IntegrityContext(
    internal val appContext: Context
)
