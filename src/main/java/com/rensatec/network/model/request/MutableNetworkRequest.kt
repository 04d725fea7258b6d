/*
 * Mutable HttpRequest that starts as a POST with an empty URL, no headers, no timeout and an empty
 * byte body. Each body setter replaces the whole body, so only the last call takes effect.
 */
package com.rensatec.network.model.request

import network.connection.HttpRequest
import requestbody.MultipartType
import http.HttpMethod

class MutableNetworkRequest : HttpRequest {
    override var timeout: Int? = null
    override var method: HttpMethod = HttpMethod.POST
    override var url: String = ""
    override var body: RequestBody = RequestBody.ByteArrayBody(null, null)
    override var headers: Map<String, String> = emptyMap()

    fun body(content: ByteArray?, contentType: String? = null) {
        this.body = RequestBody.ByteArrayBody(content, contentType)
    }

    fun formBody(values: Map<String, String>) {
        this.body = RequestBody.FormBody(values)
    }

    /**
     * A null string gives null content; toByteArray encodes the string as UTF-8.
     */
    fun body(content: String?, contentType: String? = null) {
        this.body = RequestBody.ByteArrayBody(content?.toByteArray(), contentType)
    }

    /**
     * The block runs on the new multipart body before it is assigned, so parts added inside it end
     * up in the request.
     */
    fun body(type: MultipartType, block: RequestBody.MultipartBody.() -> Unit) {
        this.body = RequestBody.MultipartBody(type).apply(block)
    }
}
