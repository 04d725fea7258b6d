package files

import http.HttpMethod

/**
 * A document to fetch: [FormattedFileRequest] at the documents endpoint with its argument,
 * [PlainFileRequest] at its own URL; saved under [name] with the type [mimeType].
 */
sealed class FileRequest(
    val method: HttpMethod,
    val mimeType: String,
    val name: String,
    val headers: Map<String, String>,
    val queryParams: Map<String, String>,
    val body: Map<String, Any>?,
) {
    val connectTimeout: Int = 30_000
    val readTimeout: Int = 30_000
}

class FormattedFileRequest(
    val formatArg: String,
    method: HttpMethod,
    mimeType: String,
    name: String,
    headers: Map<String, String>,
    queryParams: Map<String, String>,
    body: Map<String, Any>?,
) : FileRequest(method, mimeType, name, headers, queryParams, body)

class PlainFileRequest(
    val url: String,
    method: HttpMethod,
    mimeType: String,
    name: String,
    headers: Map<String, String>,
    queryParams: Map<String, String>,
    body: Map<String, Any>?,
) : FileRequest(method, mimeType, name, headers, queryParams, body)
