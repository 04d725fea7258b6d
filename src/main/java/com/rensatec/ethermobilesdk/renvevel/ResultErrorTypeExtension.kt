/*
 * Base for RenveVelError's cases: passes code and message to SdkError, and keeps cause.
 */
package com.rensatec.ethermobilesdk.renvevel

import androidx.annotation.Keep
import errors.SdkError

@Keep
abstract class ResultErrorTypeExtension(
    override val code: Int,
    override val message: String,
    override val cause: Throwable?,
) : SdkError(code, message)
