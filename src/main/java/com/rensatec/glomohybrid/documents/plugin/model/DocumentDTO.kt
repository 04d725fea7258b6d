/*
 * Holds one document request's value, MIME type and optional HTTP settings. The two getters turn
 * the loose string fields into enums and fall back to DEFAULT and GET for unknown or null input.
 */
package com.rensatec.glomohybrid.documents.plugin.model

import androidx.annotation.Keep
import datasource.FileNameFormatter
import http.HttpMethod
import java.util.UUID

@Keep
class DocumentDTO(
  val value: String,
  val mimeType: String,
  val title: String? = UUID.randomUUID().toString(),
  val method: String? = METHOD_GET,
  val headers: Map<String, String>? = emptyMap(),
  val queryParams: Map<String, String>? = emptyMap(),
  val body: Map<String, Any> = emptyMap(),
  val formatter: String? = "no-space-or-ascci"
) {
  companion object {
    private const val METHOD_GET = "get"
    private const val METHOD_POST = "post"
  }

  fun getFilenameFormatter(): FileNameFormatter = when (formatter) {
    "no-op" -> FileNameFormatter.NO_OP
    else -> FileNameFormatter.DEFAULT
  }

  /**
   * Matching ignores case, so "POST" or "Post" gives POST, while null or "put" gives GET.
   */
  fun getRequestMethod(): HttpMethod = when (method?.lowercase()) {
    METHOD_GET -> HttpMethod.GET
    METHOD_POST -> HttpMethod.POST
    else -> HttpMethod.GET
  }
}
