/*
 * Turns any Throwable into a JalrorenError. An OdaException goes through fromOdaToJalroren, which
 * picks a subclass by its string code and keeps that code as idemiaCode along with its message.
 * Any other Throwable becomes ErrorUnexpected with only its message. The private constants list
 * the integer codes these error types carry: 1001 to 1015 for the mapped codes, plus 1100, 1200
 * and 1300.
 */
@file:JvmName("JalrorenErrorKt")

package com.rensatec.sdkcatalog.jalroren.plugin.model

import com.idemia.bbva.oda.error.OdaException

private const val CODE_INIT_JALROREN_CLIENT: Int = 1200

private const val CODE_NFC_MANAGER_ERROR: Int = 1300

/**
 * The error classes shown here pass these same numbers as literals (for example,
 * WrongInputParamsError passes 1007), so editing a constant here does not change them.
 */
private const val CODE_CONNECTION_ERROR: Int = 1001
private const val CODE_CARD_NOT_COMPATIBLE: Int = 1002
private const val CODE_CARD_ERROR: Int = 1003
private const val CODE_COUNTER_ERROR: Int = 1004
private const val CODE_INTERNAL_ERROR: Int = 1005
private const val CODE_UNEXPECTED_CARD_RESPONSE: Int = 1006
private const val CODE_WRONG_INPUT_PARAMS: Int = 1007
private const val CODE_CHECK_FAILS: Int = 1008
private const val CODE_SECURITY_CHECK_FAILS: Int = 1009
private const val CODE_LIMIT_REACHED: Int = 1010
private const val CODE_DECLINED: Int = 1011
private const val CODE_NOT_FOUND: Int = 1012
private const val CODE_CANCELLED: Int = 1013
private const val CODE_ALREADY_EXIST: Int = 1014
private const val CODE_UNKNOWN_ERROR: Int = 1015

private const val CODE_ERROR_UNEXPECTED = 1100

fun Throwable.toJalrorenError() = when (this) {
    is OdaException -> this.fromOdaToJalroren()
    else -> ErrorUnexpected(this.message)
}

/**
 * Any code outside the fourteen listed, say "E999", becomes UnknownError with "E999" as idemiaCode
 * and internal code 1015.
 */
fun OdaException.fromOdaToJalroren() = when (this.code) {
    "E001" -> ConnectionError(this.code, this.message)
    "E002" -> CardNotCompatibleError(this.code, this.message)
    "E003" -> CardError(this.code, this.message)
    "E004" -> CounterError(this.code, this.message)
    "E100" -> InternalError(this.code, this.message)
    "E101" -> UnexpectedCardResponseError(this.code, this.message)
    "E200" -> WrongInputParamsError(this.code, this.message)
    "E201" -> CheckFailsError(this.code, this.message)
    "E202" -> SecurityCheckFailsError(this.code, this.message)
    "E203" -> LimitReachedError(this.code, this.message)
    "E204" -> DeclinedError(this.code, this.message)
    "E205" -> NotFoundError(this.code, this.message)
    "E206" -> CancelledError(this.code, this.message)
    "E207" -> AlreadyExistError(this.code, this.message)
    else -> UnknownError(this.code, this.message)
}
