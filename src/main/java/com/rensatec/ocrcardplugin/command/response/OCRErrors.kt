package com.rensatec.ocrcardplugin.command.response

import errors.ErrorCode

/**
 * The card scan command's own error: the scan screen closed with success but gave no card. Its code
 * follows the common errors of [errors.ErrorCode2].
 */
enum class OCRErrors(override val code: Int, override val message: String) : ErrorCode {
    ERROR_SCANNED_BUT_NO_RESULT(100, "Card scanned but no result"),
}
