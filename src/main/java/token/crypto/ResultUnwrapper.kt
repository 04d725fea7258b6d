package token.crypto

import error.MeldaRenError
import error.ErrorCode
import app.result6.Result2 as Outcome

// Returns the success value, or throws an ILLEGAL_STATE error wrapping the failure's exception.
fun <T> Outcome<T>.unwrap(): T = when (this) {
    is Outcome.Success -> value
    is Outcome.Failure -> throw MeldaRenError(ErrorCode.ILLEGAL_STATE, exception)
}
