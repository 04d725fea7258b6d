/*
 * Lists messages, and counts as forbidden when any one of them has the code "forbidden".
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

@Keep
internal data class ForbiddenBody(val messages: List<ForbiddenMessage>) {
  fun hasForbiddenCode() = messages.any { it.isForbidden }
}
