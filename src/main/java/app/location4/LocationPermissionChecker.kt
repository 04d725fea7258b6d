/*
 * Contract for checking the fine and coarse location permissions, each returning a Result2.
 */
package app.location4

import app.result4.Result2

internal interface LocationPermissionChecker {
    fun checkFineLocation(): Result2<Boolean>
    fun checkCoarseLocation(): Result2<Boolean>
}
