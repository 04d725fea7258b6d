/*
 * Holds a single shared ResultLauncher, created when the object initializes.
 */
package config2

import app.activityresult.ResultLauncher

object ConfigHolder {
    @JvmField
    val DEFAULT: ResultLauncher = ResultLauncher()
}
