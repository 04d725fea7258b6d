package com.huawei.hms.feature.signature;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Logical view of data whose digests need to be computed. This is used to abstract away the
 * difference between reading data from an in-memory buffer and reading data from a (memory-mapped)
 * file without having to materialize the file's contents in memory at once.
 * This is intended to be a thin abstraction with a minimal performance overhead.
 */
interface DigestSource {
    /**
     * Update the digest with a segment from the data source, updating the content of the digest with
     * the segment as input for the next step of the digest calculation.
     *
     * @param digests The digests to be updated by the data.
     * @param chunkOffset Offset of the chunk within the data source.
     * @param size Size, which is the size of the data chunk to be read for the update.
     * @throws IOException if an I/O error occurred
     */
    void updateDigests(MessageDigest[] digests, long chunkOffset, int size) throws IOException;

    /**
     * Return the size of the data source.
     */
    long size();

    /** Data source backed by a ByteBuffer. */
    final class ByteBufferSource implements DigestSource {
        private final ByteBuffer buffer;

        public ByteBufferSource(ByteBuffer buffer) {
            // Slicing makes offset 0 the source buffer's current position, so chunk offsets count
            // from there, not from the start of the original buffer.
            this.buffer = buffer.slice();
        }

        @Override
        public void updateDigests(MessageDigest[] digests, long chunkOffset, int size) throws IOException {
            ByteBuffer buffer;
            // position and limit are shared state, so the sub-slice is cut under a lock; the
            // digests then read their own slice outside it.
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position((int) chunkOffset);
                ((Buffer) this.buffer).limit((int) chunkOffset + size);
                // chunkOffset and chunkOffset + size must fit in an int and stay within capacity,
                // or position/limit throw.
                buffer = this.buffer.slice();
            }

            for (MessageDigest digest : digests) {
                ((Buffer) buffer).position(0);
                digest.update(buffer);
            }
        }

        @Override
        public long size() {
            return buffer.capacity();
        }
    }

    /** Data source backed by a FileChannel. */
    final class FileChannelSource implements DigestSource {
        private final FileChannel channel;

        private final long offset;

        private final long size;

        public FileChannelSource(FileChannel channel, long offset, long size) {
            this.channel = channel;
            this.offset = offset;
            this.size = size;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void updateDigests(MessageDigest[] digests, long chunkOffset, int size) throws IOException {
            // chunkOffset is relative to this source's offset, so with offset 100 and chunkOffset
            // 4096 the map starts at file byte 4196.
            long baseOffset = this.offset + chunkOffset;
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, baseOffset, size);
            // load() pulls the mapped pages into memory before the per-digest reads.
            buffer.load();

            for (MessageDigest digest : digests) {
                buffer.position(0);
                digest.update(buffer);
            }
        }

        @Override
        public long size() {
            return size;
        }
    }
}
