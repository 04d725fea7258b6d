/*
 * Holds one message code, flagged as forbidden only on an exact, case-sensitive match of
 * "forbidden".
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
internal data class ForbiddenMessage(val code: String) {
  val isForbidden get() = code == "forbidden"
}
