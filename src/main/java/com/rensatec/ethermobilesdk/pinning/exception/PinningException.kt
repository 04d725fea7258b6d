/*
 * Exception carrying an ErrorType, whose description becomes the message, plus an optional cause.
 */
package com.rensatec.ethermobilesdk.pinning.exception

import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType

class PinningException(val error: ErrorType, override val cause: Throwable? = null) : Exception(error.description, cause)
