/*
 * Event that carries a count of seconds and a capture type name.
 */
package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep
import event.BaseEvent

@Keep
data class OnTimeWithoutPhotoTaken(
  val seconds: Int,
  val captureTypeName: String
) : BaseEvent()
