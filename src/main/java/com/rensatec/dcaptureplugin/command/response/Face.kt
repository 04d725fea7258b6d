/*
 * Enum of the two sides of a captured document: FRONT and BACK.
 */
package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep

@Keep
enum class Face {
  FRONT, BACK
}
