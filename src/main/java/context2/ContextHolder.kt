/*
 * Stores the application context of whatever context is passed, never the passed context itself.
 */
package context2

import android.content.Context

class ContextHolder(context: Context) {

    val context: Context = context.applicationContext

}
