package requestbody

import java.io.File

/**
 * One part of a multipart body: its headers and its content.
 */
class BodyPart(
    val headers: Map<String, String>,
    val content: PartContent
)

sealed class PartContent {
    abstract val contentType: String?

    class BytesContent(val bytes: ByteArray, override val contentType: String?) : PartContent()

    class FileContent(val file: File, override val contentType: String?) : PartContent()
}
