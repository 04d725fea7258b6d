/*
 * Sealed set of body shapes, either raw bytes, multipart or form fields, so a when over it can
 * cover every case.
 */
package com.rensatec.network.model.request

import requestbody.BodyPart
import requestbody.MultipartSpec
import requestbody.MultipartType

sealed class RequestBody {
    class ByteArrayBody(
        val content: ByteArray?,
        val contentType: String?,
    ): RequestBody()

    class MultipartBody(
        type: MultipartType,
    ): RequestBody(), MultipartSpec {
        override val type: MultipartType = type
        /**
         * Starts empty; callers fill it, for example through the block in
         * MutableNetworkRequest.body.
         */
        override val parts: ArrayList<BodyPart> = arrayListOf()
    }

    class FormBody(
        val values: Map<String, String>
    ): RequestBody()
}
