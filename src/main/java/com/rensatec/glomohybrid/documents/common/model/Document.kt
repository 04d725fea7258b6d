/*
 * Bundles a document's value and MIME type with HTTP request settings (method, headers, query
 * parameters, nullable body) and a file-name formatter.
 */
package com.rensatec.glomohybrid.documents.common.model

import androidx.annotation.Keep
import java.util.UUID
import datasource.FileNameFormatter
import http.HttpMethod

/**
 * fileName defaults to a fresh random UUID string, so two Documents built with equal arguments but
 * no fileName are not equal.
 */
@Keep
data class Document(
    val value: String,
    val mimeType: String,
    val fileName: String = UUID.randomUUID().toString(),
    val method: HttpMethod = HttpMethod.GET,
    val headers: Map<String, String> = emptyMap(),
    val queryParams: Map<String, String> = emptyMap(),
    val body: Map<String, Any>? = emptyMap(),
    val formatter: FileNameFormatter = FileNameFormatter.DEFAULT
)
