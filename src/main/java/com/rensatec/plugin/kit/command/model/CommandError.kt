package com.rensatec.plugin.kit.command.model

import androidx.annotation.Keep
import app.result.ErrorInfo2 as ErrorInfo
import app.result.Result2 as Result

@Keep
open class CommandError(code: Int, message: String) : ErrorInfo {
    override val code: Int = code
    override val message: String = message

    open fun toResult(): Result  =  Result.ErrorResult(this)
}
