/*
 * Capture result that refers to the image by a url string and gives the side as text.
 */
package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep

@Keep
data class CapturedDocument(
  val url: String,
  val flash: Boolean,
  val face: String,
  val documentIds: List<String>
)
