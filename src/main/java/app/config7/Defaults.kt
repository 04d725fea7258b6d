/*
 * Holds one shared ResultLauncher, created when the object is first accessed.
 */
package app.config7

import app.activityresult.ResultLauncher

internal object Defaults {
    val DEFAULT = ResultLauncher()
}
