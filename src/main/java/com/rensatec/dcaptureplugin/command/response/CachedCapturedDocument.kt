/*
 * Module-internal capture holding raw image bytes, flash state, document side and document ids.
 */
package com.rensatec.dcaptureplugin.command.response

import androidx.annotation.Keep

@Keep
internal class CachedCapturedDocument(
  val content: ByteArray,
  val flash: Boolean,
  val face: Face,
  val documentIds: List<String>
)
