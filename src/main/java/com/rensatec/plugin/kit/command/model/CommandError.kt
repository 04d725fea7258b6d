package com.rensatec.plugin.kit.command.model

import androidx.annotation.Keep
import result.ErrorInfo
import result.Result

@Keep
open class CommandError(code: Int, message: String) : ErrorInfo {
    override val code: Int = code
    override val message: String = message

    open fun toResult(): Result  =  Result.ErrorResult(this)
}
