/*
 * Fallback ErrorCode with a free message; because code is fixed at 1105, data-class equality
 * compares the message alone.
 */
package token

import errors.ErrorCode

data class UnknownError(override val message: String) : ErrorCode {
    override val code: Int = TokenErrorType.BAD_TOKEN_ACTIVATION.code

    override fun hashCode(): Int {
        return message.hashCode() + code * 31
    }

    override fun toString(): String {
        return "UnknownError(code=$code, message=$message)"
    }
}
