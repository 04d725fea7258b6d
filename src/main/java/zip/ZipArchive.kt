/*
 * Reads a ZIP archive held wholly in memory. Construction scans backwards for the
 * end-of-central-directory record, then walks the central directory it points to and indexes each
 * record by file name. readLocalFileHeader parses the local header at a record's offset, and
 * inflate decompresses raw deflate data; both are companion functions that take the bytes
 * explicitly. Truncated or malformed input fails with IllegalArgumentException from the bounds
 * checks, or with IllegalStateException when no end record is found.
 */
package zip

import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

internal class ZipArchive(private val data: ByteArray) {
    /**
     * Parsed eagerly during construction, so a bad archive throws from the constructor; iteration
     * follows central directory order.
     */
    val entries = readEntries(data)

    companion object {
        // It doesn't support Zip64, encryption, digital signatures, etc.

        private const val LOCAL_FILE_HEADER_SIGNATURE = 0x04034b50
        private const val CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE = 0x02014b50
        private const val END_OF_CENTRAL_DIRECTORY_SIGNATURE = 0x06054b50

        // Little-endian 16-bit read. `and` and `shl` are infix with equal precedence, so each byte
        // is masked to 0..255 before it is shifted. Values above 0x7FFF come back negative; for
        // example, bytes FF FF give -1.
        private fun ByteArray.readShort(index: Int): Short {
            require(index >= 0 && index <= size - 2) { "Unexpected end of archive" }
            val byte0 = this[index].toInt() and 0xFF shl 0
            val byte1 = this[index + 1].toInt() and 0xFF shl 8
            return (byte0 or byte1).toShort()
        }

        private fun ByteArray.copyOfRangeChecked(fromIndex: Int, toIndex: Int): ByteArray {
            // Also rejects a fromIndex greater than toIndex, which a negative length would
            // produce.
            require(fromIndex in 0..toIndex && toIndex <= size) { "Unexpected end of archive" }
            return copyOfRange(fromIndex, toIndex)
        }

        // Little-endian 32-bit read; bytes 50 4B 03 04 give 0x04034b50, the local header
        // signature.
        private fun ByteArray.readInt(index: Int): Int {
            require(index >= 0 && index <= size - 4) { "Unexpected end of archive" }
            val byte0 = this[index].toInt() and 0xFF shl 0
            val byte1 = this[index + 1].toInt() and 0xFF shl 8
            val byte2 = this[index + 2].toInt() and 0xFF shl 16
            val byte3 = this[index + 3].toInt() and 0xFF shl 24
            return byte0 or byte1 or byte2 or byte3
        }

        // index is a record's relativeOffsetOfLocalHeader. The returned dataOffset is relative to
        // index, so the entry data starts at index + dataOffset.
        fun readLocalFileHeader(index: Int, bytes: ByteArray): LocalFileHeader {
            val signature = bytes.readInt(index + 0)
            require(signature == LOCAL_FILE_HEADER_SIGNATURE) { "Local file header signature not found" }

            val versionNeeded = bytes.readShort(index + 4)
            val generalPurposeBitFlag = bytes.readShort(index + 6)
            val compressionMethod = bytes.readShort(index + 8)
            val lastModificationTime = bytes.readShort(index + 10)
            val lastModificationDate = bytes.readShort(index + 12)
            val crc32 = bytes.readInt(index + 14)
            val compressedSize = bytes.readInt(index + 18)
            val uncompressedSize = bytes.readInt(index + 22)
            val fileNameLength = bytes.readShort(index + 26)
            val extraFieldLength = bytes.readShort(index + 28)
            // These lengths come from this local header, not from the central record; the ZIP
            // format allows the two extra fields to differ.
            val fileName = bytes.copyOfRangeChecked(
                fromIndex = index + 30,
                toIndex = index + 30 + fileNameLength,
            )
            val extraField = bytes.copyOfRangeChecked(
                fromIndex = index + 30 + fileNameLength,
                toIndex = index + 30 + fileNameLength + extraFieldLength,
            )

            return LocalFileHeader(fileNameLength, extraFieldLength, fileName, extraField)
        }

        // Decompresses raw deflate data; size only presizes the output buffer and does not limit
        // how much is produced.
        fun inflate(size: Int, bytes: ByteArray): ByteArray {
            // nowrap = true expects no zlib header or trailer, which matches ZIP entries that use
            // deflate.
            val inflater = Inflater(/* nowrap = */ true)
            inflater.setInput(bytes)
            val outputStream = ByteArrayOutputStream(size)
            try {
                outputStream.use { os ->
                    val buffer = ByteArray(1024)
                    while (!inflater.finished()) {
                        val count = inflater.inflate(buffer)
                        // A zero-byte step while the inflater still wants input or a dictionary
                        // means the stream ended early; without this check the loop would spin
                        // forever.
                        require(count > 0 || !(inflater.needsInput() || inflater.needsDictionary())) {
                            "Unexpected end of compressed data"
                        }
                        os.write(buffer, 0, count)
                    }
                }
            } finally {
                // Releases the inflater's native memory even when the require throws.
                inflater.end()
            }
            // Closing a ByteArrayOutputStream has no effect, so its bytes are still available
            // after use.
            return outputStream.toByteArray()
        }
    }

    private fun readEntries(bytes: ByteArray): LinkedHashMap<String, CentralDirectoryFileHeader> {
        // End Of Central Directory
        val minEOCDIndex = bytes.size - 22
        for (index in minEOCDIndex downTo 0) {
            val signature = bytes.readInt(index + 0)
            if (signature == END_OF_CENTRAL_DIRECTORY_SIGNATURE) {
                val diskNumber = bytes.readShort(index + 4)
                val centralDirectoryDiskNumber = bytes.readShort(index + 6)
                val noRecordsOnThisDisk = bytes.readShort(index + 8)
                val noRecords = bytes.readShort(index + 10).toInt()
                val centralDirectorySize = bytes.readInt(index + 12)
                val centralDirectoryOffset = bytes.readInt(index + 16)
                val commentLength = bytes.readShort(index + 20).toInt()
                // The comment is only bounds-checked; a signature match whose comment length runs
                // past the end throws instead of scanning further back.
                val comment = bytes.copyOfRangeChecked(
                    fromIndex = index + 22,
                    toIndex = index + 22 + commentLength,
                )

                // Absolute index into bytes where the first central record starts.
                var currentIndex = centralDirectoryOffset
                val entries = LinkedHashMap<String, CentralDirectoryFileHeader>()

                // One pass per counted entry; the count comes from the end record, not from
                // centralDirectorySize.
                repeat(noRecords) {
                    val signature2 = bytes.readInt(currentIndex + 0)
                    require(signature2 == CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE) { "Central directory file header signature not found" }

                    val versionMadeBy = bytes.readShort(currentIndex + 4)
                    val versionNeeded = bytes.readShort(currentIndex + 6)
                    val generalPurposeBitFlag = bytes.readShort(currentIndex + 8)
                    val compressionMethod = bytes.readShort(currentIndex + 10)
                    val lastModificationTime = bytes.readShort(currentIndex + 12)
                    val lastModificationDate = bytes.readShort(currentIndex + 14)
                    val crc32 = bytes.readInt(currentIndex + 16)
                    val compressedSize = bytes.readInt(currentIndex + 20)
                    val uncompressedSize = bytes.readInt(currentIndex + 24)
                    val fileNameLength = bytes.readShort(currentIndex + 28)
                    val extraFieldLength = bytes.readShort(currentIndex + 30)
                    val fileCommentLength = bytes.readShort(currentIndex + 32)
                    val diskNumberStart = bytes.readShort(currentIndex + 34)
                    val internalFileAttributes = bytes.readShort(currentIndex + 36)
                    val externalFileAttributes = bytes.readInt(currentIndex + 38)
                    val relativeOffsetOfLocalHeader = bytes.readInt(currentIndex + 42)
                    val fileName = bytes.copyOfRangeChecked(
                        fromIndex = currentIndex + 46,
                        toIndex = currentIndex + 46 + fileNameLength,
                    )
                    val extraField = bytes.copyOfRangeChecked(
                        fromIndex = currentIndex + 46 + fileNameLength,
                        toIndex = currentIndex + 46 + fileNameLength + extraFieldLength,
                    )
                    val fileComment = bytes.copyOfRangeChecked(
                        fromIndex = currentIndex + 46 + fileNameLength + extraFieldLength,
                        toIndex = currentIndex + 46 + fileNameLength + extraFieldLength + fileCommentLength,
                    )

                    val centralDirectoryFileHeader = CentralDirectoryFileHeader(
                        versionMadeBy = versionMadeBy,
                        versionNeeded = versionNeeded,
                        generalPurposeBitFlag = generalPurposeBitFlag,
                        compressionMethod = compressionMethod,
                        lastModificationTime = lastModificationTime,
                        lastModificationDate = lastModificationDate,
                        crc32 = crc32,
                        compressedSize = compressedSize,
                        uncompressedSize = uncompressedSize,
                        fileNameLength = fileNameLength,
                        extraFieldLength = extraFieldLength,
                        fileCommentLength = fileCommentLength,
                        diskNumberStart = diskNumberStart,
                        internalFileAttributes = internalFileAttributes,
                        externalFileAttributes = externalFileAttributes,
                        relativeOffsetOfLocalHeader = relativeOffsetOfLocalHeader,
                        fileName = fileName,
                        extraField = extraField,
                        fileComment = fileComment,
                    )

                    // A repeated name replaces the earlier record's value while the key keeps its
                    // first position in iteration order.
                    entries[centralDirectoryFileHeader.name] = centralDirectoryFileHeader
                    // For example, a record at 1000 with a 9-byte name and no extra field or
                    // comment moves the index to 1055.
                    currentIndex += centralDirectoryFileHeader.entrySize
                }

                return entries
            }
        }

        // Reached only when no position from the end back to 0 holds the end signature.
        error("End Of Central Directory signature not found")
    }
}
