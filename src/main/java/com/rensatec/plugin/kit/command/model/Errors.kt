/*
 * Fixed set of error codes and messages implementing ErrorInfo2; toResult wraps an entry in an
 * ErrorResult.
 */
package com.rensatec.plugin.kit.command.model

import androidx.annotation.Keep
import app.result.ErrorInfo2
import app.result.Result2

@Keep
enum class Errors(override val code: Int, override val message: String) : ErrorInfo2 {
    /**
     * Default uses -1, which is outside the 0 to 5 range of the other entries.
     */
    Default(-1, "Error"),
    Canceled(0, "Canceled"),
    MalformedParam(1, "Malformed Params"),
    PermissionDenied(2, "Permission Denied"),
    NotAvailable(3, "Not available"),
    NotSupported(4, "Not Supported"),
    PermissionPermanentlyDenied(5, "Permission Permanently Denied");

    fun toResult(): Result2 = Result2.ErrorResult(this)
}
