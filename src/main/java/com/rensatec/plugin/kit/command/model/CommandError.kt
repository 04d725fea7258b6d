/*
 * Open error with a caller-chosen code and message; toResult wraps it in an ErrorResult.
 */
package com.rensatec.plugin.kit.command.model

import androidx.annotation.Keep
import app.result.ErrorInfo2
import app.result.Result2

@Keep
open class CommandError(code: Int, message: String) : ErrorInfo2 {
    override val code: Int = code
    override val message: String = message

    open fun toResult(): Result2  =  Result2.ErrorResult(this)
}
