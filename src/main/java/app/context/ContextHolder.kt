/*
 * Wraps an Android Context so it can be passed around unchanged.
 */
package app.context

import android.content.Context

internal class ContextHolder(val context: Context)
