package token.crypto

import error.MeldaRenError
import error.ErrorCode
import app.result6.Result2

// Returns the success value, or throws an ILLEGAL_STATE error wrapping the failure's exception.
fun <T> Result2<T>.unwrap(): T = when (this) {
    is Result2.Success -> value
    is Result2.Failure -> throw MeldaRenError(ErrorCode.ILLEGAL_STATE, exception)
}
