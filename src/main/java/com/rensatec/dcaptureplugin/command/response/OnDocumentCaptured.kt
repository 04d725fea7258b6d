package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep
import event.CaptureEvent

@Keep
data class OnDocumentCaptured(
  val capturedDocument: CapturedDocument
) : CaptureEvent()
