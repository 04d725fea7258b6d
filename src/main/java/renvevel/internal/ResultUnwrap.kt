/*
 * Returns a success's value, or throws IllegalState with the failure's exception as its cause.
 */
package renvevel.internal

import com.rensatec.ethermobilesdk.renvevel.RenveVelError.IllegalState
import app.result6.Result2

internal fun <T> Result2<T>.unwrapResult(): T = when (this) {
  /** Expected success */
  is Result2.Success<T> -> this.value
  is Result2.Failure -> throw IllegalState(cause = this.exception)
}
