package com.huawei.hms.feature.signature;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ZIP archive parsing and modification related utilities.
 */
abstract class ZipArchive {
    private ZipArchive() {
    }

    public static class EocdRecord {
        ByteBuffer buffer;

        Long offset;

        public EocdRecord(ByteBuffer buffer, Long offset) {
            this.buffer = buffer;
            this.offset = offset;
        }
    }

    private static final int LOCATOR_SIZE = 20;

    private static final int ZIP64_LOCATOR_SIZE = 20;

    private static final int EOCD_MIN_SIZE = 22;

    private static final int EOCD_SIGNATURE = 0x06054b50;

    private static final int MAX_COMMENT_SIZE = 65535;

    private static final long UINT32_MAX = 4294967295L;

    private static final int CD_SIZE_OFFSET = 12;

    private static final int CD_OFFSET_OFFSET = 16;

    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;

    private static int findEocdOffset(ByteBuffer zipContents) {
        if (ByteOrder.LITTLE_ENDIAN != zipContents.order()) {
            throw new IllegalArgumentException("zipContents illegal");
        }

        int archiveSize = zipContents.capacity();
        if (archiveSize < EOCD_MIN_SIZE) {
            return -1;
        }

        // The EOCD starts 22 bytes from the end plus at most 65535 comment bytes; a smaller
        // archive limits the scan.
        int maxCommentSize = Math.min(MAX_COMMENT_SIZE, archiveSize - EOCD_MIN_SIZE);
        int eocdMinOffset = archiveSize - EOCD_MIN_SIZE;

        for (int i = 0; i <= maxCommentSize; i++) {
            int eocdoffset = eocdMinOffset - i;
            // The scan goes backward from the latest possible start, so the first match found is
            // the one nearest the end of the file.
            int zipSignature = zipContents.getInt(eocdoffset);
            if (EOCD_SIGNATURE == zipSignature) {
                // The comment length is the unsigned 16-bit field at byte 20 of the record (same
                // value as LOCATOR_SIZE).
                int eocdCommentSize = zipContents.getShort(eocdoffset + LOCATOR_SIZE) & 0XFFFF;

                // A signature only counts if its comment length reaches exactly to the end of the
                // buffer; with i = 5, the comment must be 5 bytes.
                if (i == eocdCommentSize) {
                    return eocdoffset;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the offset of the Central Directory of the APK whose End of Central Directory record is
     * contained in {@code zipEocd}.
     *
     * @throws IllegalArgumentException if the {@code zipEocd} byte order is not little-endian
     */
    public static long getCentralDirectoryOffset(ByteBuffer zipEocd) {
        if (zipEocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("zipEocd illegal");
        }

        // The offset is an unsigned 32-bit field; masking keeps values above 2^31 from turning
        // negative.
        return ((long) zipEocd.getInt(zipEocd.position() + CD_OFFSET_OFFSET)) & (UINT32_MAX);
    }

    /**
     * Sets the offset of the Central Directory in the APK whose End of Central Directory record is
     * contained in {@code zipEocd}.
     *
     * @throws IllegalArgumentException if the {@code zipEocd} byte order is not little-endian, or if the
     *     offset is out of range
     */
    public static void setCentralDirectoryOffset(ByteBuffer zipEocd, long offset) {
        if (zipEocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("zipEocd order illegal");
        }

        // The field holds only unsigned 32-bit values, 0 through 4294967295.
        if ((offset < 0L) || (offset > UINT32_MAX)) {
            throw new IllegalArgumentException("offset out range: " + offset);
        }

        zipEocd.putInt(zipEocd.position() + CD_OFFSET_OFFSET, (int) offset);
    }

    /**
     * Get the EOCD in the input file.
     *
     * @param raFile the input file
     * @exception IOException if an I/O error occurred
     * @return The EOCD record, or null if none is found
     */
    public static EocdRecord findEocd(RandomAccessFile raFile) throws IOException {
        if (raFile.length() < EOCD_MIN_SIZE) {
            return null;
        }

        // The cheap read of just the last 22 bytes covers archives without a comment; only if that
        // fails is the full 65535-byte tail read.
        EocdRecord eocdRecord = findEocd(raFile, 0);
        if (eocdRecord != null) {
            return eocdRecord;
        }

        return findEocd(raFile, MAX_COMMENT_SIZE);
    }

    private static EocdRecord findEocd(RandomAccessFile raFile, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT_SIZE) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }

        long zipLen = raFile.length();
        if (EOCD_MIN_SIZE > zipLen) {
            return null;
        }

        long maxSize = Math.min((long) maxCommentSize, zipLen - EOCD_MIN_SIZE);
        ByteBuffer buffer = ByteBuffer.allocate(EOCD_MIN_SIZE + (int) maxSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // The buffer holds the last capacity bytes of the file, so sourceRecord is where that tail
        // starts in the file.
        long readPosition = (-1L) * buffer.capacity();
        long sourceRecord = zipLen + readPosition;
        raFile.seek(sourceRecord);
        raFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        int eocdOffset = findEocdOffset(buffer);
        if (eocdOffset == -1) {
            return null;
        }

        ((Buffer) buffer).position(eocdOffset);
        ByteBuffer eocd = buffer.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        Long offset = (long) eocdOffset;
        // The buffer-relative offset plus the tail's start gives the EOCD's absolute position in
        // the file.
        return new EocdRecord(eocd, sourceRecord + offset);
    }

    /**
     * Get the size of the Central Directory of the APK whose End of Central Directory record
     * is contained in {@code zipEocd}.
     *
     * @throws IllegalArgumentException if the {@code zipEocd} byte order is not little-endian
     */
    public static long getCentralDirectorySize(ByteBuffer zipEocd) {
        if (zipEocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("getZipCentralDirSizeBytes zipEocd illegal");
        }

        return ((long) zipEocd.getInt(zipEocd.position() + CD_SIZE_OFFSET)) & (UINT32_MAX);
    }

    /**
     * Writes the given signed 32 bit integer into a byte array at a given offset with little endian
     * order.
     *
     * @param dest the dest byte array to write
     * @param value the value to write
     * @param offset the offset to write
     */
    public static void writeIntLe(int value, byte[] dest, int offset) {
        dest[offset + 3] = (byte) (((value) >>> 24) & 0xff);
        dest[offset + 2] = (byte) (((value) >>> 16) & 0xff);
        dest[offset + 1] = (byte) (((value) >>> 8) & 0xff);
        dest[offset] = (byte) ((value) & 0xff);
    }

    /**
     * Checks whether a ZIP64 End of Central Directory locator precedes the given EOCD offset.
     *
     * @param raFile the input file
     * @param eocdOffset offset of the End of Central Directory record in the file
     * @return true if the locator signature is found
     */
    public static boolean hasZip64Locator(RandomAccessFile raFile, long eocdOffset) throws IOException {
        // The ZIP64 locator is 20 bytes and ends where the EOCD begins; a file too short to hold
        // it returns false.
        long minOffset = eocdOffset - LOCATOR_SIZE;
        long zeroIndex = 0;
        if (zeroIndex > minOffset) {
            return false;
        }

        raFile.seek(minOffset);
        // readInt is big-endian, so the constant is written in the byte-swapped form of the
        // little-endian signature.
        int signature = raFile.readInt();
        return (ZIP64_LOCATOR_SIGNATURE == signature);
    }

    /**
     * Outputs a new {@code ByteBuffer} whose content is the specified {@code size} slice of data from
     * the specified {@code source} buffer starting at the source buffer's current position.
     *
     * <p>After this method is executed, the source buffer's position is increased by {@code size}.
     *
     * <p>The output buffer's byte order is the same as the source buffer's byte order.
     *
     * @param original the input byte buffer
     * @param sliceSize the slice size
     * @return a new byte buffer
     */
    public static ByteBuffer slice(ByteBuffer original, int sliceSize) throws BufferUnderflowException {
        if (sliceSize < 0) {
            throw new IllegalArgumentException("size: " + sliceSize);
        }

        int capacity = original.limit();
        int position = original.position();
        int limit = position + sliceSize;

        // limit < position catches int overflow when position + sliceSize passes
        // Integer.MAX_VALUE.
        if ((limit > capacity) || (limit < position)) {
            throw new BufferUnderflowException();
        }

        ((Buffer) original).limit(position + sliceSize);

        try {
            ByteBuffer subBuffer = original.slice();

            subBuffer.order(original.order());
            ((Buffer) original).position(limit);

            return subBuffer;
        } finally {
            ((Buffer) original).limit(capacity);
        }
    }

    /**
     * Returns contents of the given ByteBuffer from the given start and end position into a ByteBuffer
     * and the position of given ByteBuffer does not change.
     *
     * @param original the input byte buffer
     * @param start start position
     * @param end end position
     * @return a new byte buffer
     */
    public static ByteBuffer sliceRange(ByteBuffer original, int start, int end) {
        // end is checked against capacity, not the current limit, so a range past the limit is
        // still allowed.
        if ((start < 0) || (end < start) || (end > original.capacity())) {
            throw new IllegalArgumentException("illegal args");
        }

        int capacity = original.limit();
        int position = original.position();

        try {
            ((Buffer) original).position(0);
            ((Buffer) original).limit(end);
            ((Buffer) original).position(start);
            final ByteBuffer subBuffer = original.slice();
            subBuffer.order(original.order());
            return subBuffer;
        } finally {
            ((Buffer) original).position(0);
            ((Buffer) original).limit(capacity);
            ((Buffer) original).position(position);
        }
    }
}
