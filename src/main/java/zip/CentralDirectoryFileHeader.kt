/*
 * Holds one central directory record as read by ZipArchive, with the name and comment decoded as
 * UTF-8.
 */
package zip

internal data class CentralDirectoryFileHeader(
    val versionMadeBy: Short,
    val versionNeeded: Short,
    val generalPurposeBitFlag: Short,
    val compressionMethod: Short,
    val lastModificationTime: Short,
    val lastModificationDate: Short,
    val crc32: Int,
    val compressedSize: Int,
    val uncompressedSize: Int,
    val fileNameLength: Short,
    val extraFieldLength: Short,
    val fileCommentLength: Short,
    val diskNumberStart: Short,
    val internalFileAttributes: Short,
    val externalFileAttributes: Int,
    val relativeOffsetOfLocalHeader: Int,
    val fileName: ByteArray,
    val extraField: ByteArray,
    val fileComment: ByteArray,
) {
    /**
     * Record length is 46 fixed bytes plus the three variable fields. For example, a 9-byte name
     * with no extra field or comment gives 55, and ZipArchive adds this to reach the next record.
     */
    val entrySize = 46 + fileNameLength + extraFieldLength + fileCommentLength
    val name = String(fileName, Charsets.UTF_8)
    val comment = String(fileComment, Charsets.UTF_8)
}
