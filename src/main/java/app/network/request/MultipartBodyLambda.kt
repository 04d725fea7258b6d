/*
 * For each multipart form-data part in the params, in order, adds one part to the body. A part
 * with a file name becomes a file part: its content, either an https URL or Base64 text, is first
 * written into a fresh temp file. A part without a file name is sent as the raw bytes of its
 * content string.
 */
package app.network.request

import android.content.Context
import android.util.Base64
import app.filesystem.WebFile
import com.rensatec.network.model.request.RequestBody.MultipartBody
import com.rensatec.networkplugin.command.params.RequestParams
import headers.MultipartHeaders
import requestbody.BodyPart
import requestbody.PartContent.BytesContent
import requestbody.PartContent.FileContent
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID

class MultipartBodyLambda(
    private val params: RequestParams,
    private val requestBuilder: RequestFactory,
    private val context: Context
) : Function1<MultipartBody, Unit> {
    override fun invoke(body: MultipartBody) {
        // Throws NullPointerException when the params have no multipart section; RequestFactory
        // reaches this only when the section is present.
        params.multipart!!.formDataParts.forEach { part ->
            part.fileName?.let { fileName ->
                val field = part.name
                val filePart = part.body
                val mediaType = filePart.mediaType
                val fileContent = filePart.content

                // File content is either an https URL or Base64-encoded data
                val file = when {
                    fileContent.startsWith("https://") -> {
                        // Any failure while building the WebFile becomes null, which makes the
                        // copy below throw instead of adding an empty part.
                        val webFile = runCatching {
                            WebFile(
                                File(context.cacheDir, "cells_plugin/${File(URL(fileContent).file).name}"),
                                URL(fileContent)
                            )
                        }.getOrNull()?.file
                        // The fetched file is copied into its own temp file, overwriting it, so
                        // the part never references the cached copy directly.
                        val tempFile = File.createTempFile(UUID.randomUUID().toString(), ".tmp")
                        webFile?.copyTo(tempFile, true) ?: throw Exception("Cannot create a file from a url")
                    }
                    else -> {
                        File.createTempFile(UUID.randomUUID().toString(), ".tmp").apply {
                            val decodedBytes = Base64.decode(fileContent, Base64.DEFAULT)
                            FileOutputStream(this).use { it.write(decodedBytes) }
                        }
                    }
                }

                body.parts.add(
                    BodyPart(
                        headers = MultipartHeaders.create(field, fileName),
                        content = FileContent(file, mediaType)
                    )
                )
            } ?: run {
                // The content string is encoded as UTF-8 bytes, and the part header carries no
                // file name.
                val field = part.name
                val data = part.body.content
                val mediaType = part.body.mediaType

                body.parts.add(
                    BodyPart(
                        headers = MultipartHeaders.create(field, null),
                        content = BytesContent(data.toByteArray(), mediaType)
                    )
                )
            }
        }
    }
}
