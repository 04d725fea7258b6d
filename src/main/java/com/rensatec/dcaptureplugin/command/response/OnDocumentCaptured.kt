/*
 * Event that carries a single CapturedDocument once a document has been captured.
 */
package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep
import event.BaseEvent

@Keep
data class OnDocumentCaptured(
  val capturedDocument: CapturedDocument
) : BaseEvent()
