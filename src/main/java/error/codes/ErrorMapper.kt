/*
 * Turns a throwable into an error code: five token exception types and the customer id exception
 * each map to one ErrorCode entry, and anything else maps to ErrorCode2.ErrorDefault.
 */
package error.codes

import errors.ErrorCode2
import errors.InterfaceErrorCode
import app.token.error.ExpiredTokenException
import exceptions.GenerateCustomerIdException
import app.token.error.InvalidTokenException
import app.token.error.MissingTokenException
import app.token.error.RevokedTokenException
import app.token.error.UnsupportedTokenException

object ErrorMapper {
    /**
     * Branches are checked in order, so if one of these types extends another, the first matching
     * branch decides.
     */
    fun toErrorCode(throwable: Throwable): InterfaceErrorCode = when (throwable) {
        is MissingTokenException -> ErrorCode.ErrorStart
        is UnsupportedTokenException -> ErrorCode.ErrorUpdateCustomerID
        is ExpiredTokenException -> ErrorCode.ErrorChangeContext
        is InvalidTokenException -> ErrorCode.ErrorInitialized
        is GenerateCustomerIdException -> ErrorCode.ErrorGenerateCustomerID
        is RevokedTokenException -> ErrorCode.ErrorStartNewSession
        else -> ErrorCode2.ErrorDefault
    }
}
