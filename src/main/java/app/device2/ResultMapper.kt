/*
 * Converts between Result2 and plain Ints. An Error collapses to -1, and an Int maps back with 0
 * as false, 1 as true and any other value as Error.
 */
package app.device2

import app.result4.Result2
import com.rensatec.ethermobilesdk.rennemex.exception.RenneMexRemoteException

internal fun Result2<Int>.getIntOrMinusOne(): Int {
    return when (this) {
        is Result2.Success -> this.value
        is Result2.Error -> -1
    }
}

internal fun Int.toBooleanResult(): Result2<Boolean> {
    return when (this) {
        0 -> Result2.Success(false)
        1 -> Result2.Success(true)
        else -> Result2.Error(
            RenneMexRemoteException("An exception between process has just occurred")
        )
    }
}
