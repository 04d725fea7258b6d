/*
 * Declares an empty sealed base class, so its subclasses must share its package and module.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.output

import androidx.annotation.Keep

@Keep
sealed class PassCheckerError
