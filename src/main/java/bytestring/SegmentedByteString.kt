/*
 * Represents a byte string whose bytes are spread over several backing arrays, which the directory
 * locates by each segment's end offset in the string and its start position in its array. Most
 * operations walk the segments in order and keep a running position, the previous segment's end
 * offset, so each segment's length is its directory end minus that position. getByte and
 * rangeEquals first map a string offset to a segment number and then to an index in that segment's
 * array. Digests and hashing stream each slice in place, and the text and encoding conversions
 * flatten into one new array and delegate to ByteString. write hands the backing arrays to a
 * Buffer as shared segments.
 */
package bytestring

import java.security.MessageDigest

import bytestringutil.segment

import kotlin.math.min

/**
 * An immutable sequence of bytes that is backed by several byte arrays, so that sub-sequences
 * can be shared without copying their underlying byte arrays.
 *
 *  - [segments] holds the backing arrays.
 *  - [directory] has two halves of `segments.size` entries each. The first half holds, for each
 *    segment, the offset in this string where that segment's bytes end. The second half holds the
 *    position in each backing array where that segment's bytes begin.
 */
class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * Feeds each segment's slice to the digest in order, so the result is the same as digesting
     * the flattened bytes; with directory [3, 7, 0, 2], it takes 3 bytes of array 0 from index 0,
     * then 4 bytes of array 1 from index 2.
     */
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)

        var pos = 0
        for (s in 0 until segments.size) {
            val segmentPos = directory[s + segments.size]
            val limit = directory[s]

            messageDigest.update(segments[s], segmentPos, limit - pos)
            pos = limit
        }

        val result = messageDigest.digest()
        return ByteString(result)
    }

    /**
     * The last end offset in the first half of the directory is the total length.
     */
    override fun size(): Int = directory[segments.size - 1]

    /**
     * Any ByteString of the same size with the same bytes is equal, whatever its representation,
     * because the comparison runs through startsWith over the full length.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                (other is ByteString && other.size() == size() && this.startsWith(
                    other,
                    size()
                ))
    }

    /**
     * Computes a 31-based polynomial over the bytes in order and caches it in the inherited
     * hashCode field; 0 counts as not yet computed, so a string whose hash comes out as 0
     * recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result != 0) return result

        result = 1

        var s = 0
        val segmentsSize = segments.size
        var pos = 0
        while (s < segmentsSize) {
            val segmentPos = directory[s + segments.size]
            val limit = directory[s]
            val segment = segments[s]

            // Array index just past this segment's bytes: its length (limit - pos) added to its
            // start position.
            val segmentLimit = limit - pos + segmentPos
            var i = segmentPos
            while (i < segmentLimit) {
                val currentData = segment[i]
                result = 31 * result + currentData
                i++
            }

            s++
            pos = limit
        }

        hashCode = result
        return result
    }

    override fun getByte(index: Int): Byte {
        // The range check is made against the total length before any segment lookup.
        checkOffsetAndCount((directory[segments.size - 1]).toLong(), index.toLong(), 1L)
        val segment = segment(index)
        // The result of segment(index) is used as a segment number, and that segment starts at the
        // previous end offset, or at 0 for the first one; with directory [3, 7, 0, 2], index 5 is
        // in segment 1 at offset 3, so array index 5 - 3 + 2 = 4.
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segment + segments.size]
        return segments[segment][index - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        otherOffset: Int,
        byteCount: Int,
        other: ByteArray
    ): Boolean {
        // Offsets or counts outside either range return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) return false

        var otherOffset = otherOffset
        val limit = offset + byteCount
        var s = segment(offset)
        var pos = offset
        while (pos < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[s + segments.size]
            // Compares up to the end of the range or of the current segment, whichever comes
            // first; for offset 2 and byteCount 4 with ends [3, 7], the first pass compares 1 byte
            // and the second compares 3.
            val commonLength = min(limit, segmentOffset + segmentSize) - pos
            val equals = arrayRangeEquals(
                segments[s],
                segmentPos + (pos - segmentOffset),
                other,
                otherOffset,
                commonLength
            )
            if (!equals) return false
            otherOffset += commonLength
            pos += commonLength
            s++
        }

        return true
    }

    override fun startsWith(prefix: ByteString, byteCount: Int): Boolean {
        // A prefix longer than this string cannot match, so this returns false at once.
        if (size() - byteCount < 0) return false

        var s = segment(0)
        var prefixOffset = 0
        var pos = 0
        while (pos < byteCount) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]

            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[s + segments.size]

            val commonLength = min(byteCount, segmentOffset + segmentSize) - pos
            // The prefix compares its own range against each slice, so the prefix can be any
            // ByteString, segmented or not.
            val equals = prefix.rangeEquals(
                prefixOffset,
                segmentPos + (pos - segmentOffset),
                commonLength,
                segments[s]
            )
            if (!equals) return false

            prefixOffset += commonLength
            pos += commonLength
            s++
        }

        return true
    }

    /**
     * Lowercasing works on one contiguous copy of the bytes.
     */
    override fun toAsciiLowercase(): ByteString {
        return ByteString(flatten()).toAsciiLowercase()
    }

    /**
     * Copies each segment's slice back to back into a new array of size() bytes, so the result
     * shares no memory with the segments.
     */
    override fun flatten(): ByteArray {
        val result = ByteArray(size())

        var i = 0
        val segmentsSize = segments.size
        var pos = 0
        while (i < segmentsSize) {
            val offset = directory[i + segments.size]
            val limit = directory[i]
            val segment = segments[i]

            val segmentSize = limit - pos
            segment.copyInto(result, pos, offset, offset + segmentSize)
            pos += segmentSize
            i++
        }

        return result
    }

    /**
     * Appends the first byteCount bytes to buffer as one new segment per backing slice touched,
     * and no bytes are copied.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        var s = segment(0)
        var pos = 0
        while (pos < byteCount) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[s + segments.size]
            val commonLength = min(byteCount, segmentOffset + segmentSize) - pos
            val start = pos - segmentOffset + segmentPos

            // The new segment shares this string's backing array instead of copying it.
            val newSegment = Segment(segments[s], start, true, start + commonLength)

            val head = buffer.head
            // Buffer segments form a circular list: in an empty buffer the new segment is linked
            // to itself, otherwise it is pushed after head.prev, the tail.
            if (head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                head.prev!!.push(newSegment)
            }

            pos += commonLength
            s++
        }

        // The buffer's size is raised once, after all the new segments are linked.
        buffer.size += byteCount.toLong()
    }

    override fun toByteArray(): ByteArray {
        return flatten()
    }

    override fun toString(): String {
        return ByteString(flatten()).toString()
    }

    override fun encodeBase64(): String {
        return ByteString(flatten()).encodeBase64()
    }

    override fun utf8(): String {
        throw NullPointerException()
    }

    /**
     * Java serialization calls this hook, so a plain ByteString holding the flattened bytes is
     * written in place of the transient segments and directory.
     */
    private fun writeReplace(): Any {
        return ByteString(flatten())
    }
}
