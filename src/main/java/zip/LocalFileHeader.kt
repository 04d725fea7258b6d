/*
 * Parsed local file header; entry data starts after its 30 fixed bytes, the name and the extra
 * field.
 */
package zip

@Suppress("MemberVisibilityCanBePrivate")
internal class LocalFileHeader(fileNameLength: Short, extraFieldLength: Short, fileName: ByteArray, extraField: ByteArray) {
    val fileName = String(fileName, Charsets.UTF_8)
    val dataOffset = 30 + fileNameLength + extraFieldLength
}
