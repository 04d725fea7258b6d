/*
 * Parses and builds BER-TLV records: a one- or two-byte tag, a length in short or long form, and
 * that many value bytes. parseList walks a buffer record by record, parseFirst reads only the
 * first record, and findByTag matches records by hex tag text. encode rebuilds the bytes of one
 * record. Parsing stops quietly on truncated input and returns what it has so far, while encode
 * checks the tag size and the length against the value and throws on a mismatch.
 */
package tlv;

import app.util.AppUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import bytes.ByteUtils;

public final class BerTlv {

    /**
     * One byte, or two when the low five bits of the first byte are all set; encode enforces this.
     */
    public final byte[] tag;
    /**
     * The declared value length; encode requires it to equal value.length.
     */
    public final int length;
    public final byte[] value;

    public static ArrayList<BerTlv> parseList(byte[] data) {
        int offset;
        byte[] tagBytes;
        ArrayList<BerTlv> result = new ArrayList<>();
        if (data != null && data.length >= 3) {
            int valueLength = 0;
            int position = 0;
            while (position < data.length) {
                // a tag whose low five bits are all set takes two bytes
                if ((data[position] & 31) == 31) {
                    offset = position + 2;
                    tagBytes = Arrays.copyOfRange(data, position, offset);
                } else {
                    offset = position + 1;
                    tagBytes = Arrays.copyOfRange(data, position, offset);
                }
                // A tag with no length byte after it ends parsing, and the records read so far are
                // returned.
                if (offset >= data.length) {
                    return result;
                }
                byte lengthByte = data[offset];
                // Example: 0x05 is a short-form length of 5, while 0x82 has the high bit set and
                // low bits 2, so two length bytes follow.
                int shortLength = lengthByte & Byte.MAX_VALUE;
                int valueStart = offset + 1;
                if ((lengthByte & 128) != 0) {
                    // long form: the low bits give the count of length bytes that follow
                    int lengthEnd = valueStart + shortLength;
                    if (lengthEnd > data.length) {
                        return result;
                    }
                    valueLength = ByteUtils.bytesToInt(Arrays.copyOfRange(data, valueStart, lengthEnd));
                    valueStart = lengthEnd;
                } else {
                    valueLength = shortLength;
                }
                // A negative decoded length, or one that runs past the end of the buffer, stops
                // parsing.
                if (valueLength < 0 || data.length - valueStart < valueLength) {
                    return result;
                }
                byte[] valueBytes = Arrays.copyOfRange(data, valueStart, valueStart + valueLength);
                // Moves past this record's value so the next pass reads the following tag.
                position = valueStart + valueLength;
                result.add(new BerTlv(tagBytes, valueLength, valueBytes));
            }
        }
        return result;
    }

    public static BerTlv parseFirst(byte[] data) {
        int tagLength;
        BerTlv berTlv = null;
        if (data != null && data.length >= 3) {
            byte[] tagBytes;
            if ((data[0] & 31) == 31) {
                tagLength = 2;
                tagBytes = Arrays.copyOfRange(data, 0, 2);
            } else {
                tagBytes = Arrays.copyOfRange(data, 0, 1);
                tagLength = 1;
            }
            // Always in range: data holds at least three bytes and tagLength is at most 2.
            byte lengthByte = data[tagLength];
            int valueLength = lengthByte & Byte.MAX_VALUE;
            int valueStart = tagLength + 1;
            if ((lengthByte & 128) != 0) {
                // In long form valueLength first holds the count of length bytes, so valueStart
                // skips them before they are decoded into the real length.
                valueStart += valueLength;
                if (valueStart > data.length) {
                    return null;
                }
                valueLength = ByteUtils.bytesToInt(Arrays.copyOfRange(data, tagLength + 1, valueStart));
            }
            if (valueLength >= 0 && data.length - valueStart >= valueLength) {
                berTlv = new BerTlv(tagBytes, valueLength, Arrays.copyOfRange(data, valueStart, valueStart + valueLength));
            }
        }
        return berTlv;
    }

    public static BerTlv findByTag(String tagHex, byte[] data) {
        for (BerTlv berTlv : parseList(data)) {
            // Compares against bytesToHex of the tag, so tagHex must match that helper's
            // formatting exactly, including letter case.
            if (berTlv != null && AppUtils.bytesToHex(berTlv.tag).equals(tagHex)) {
                return berTlv;
            }
        }
        return null;
    }

    public final byte[] encode() throws Exception {
        byte[] lengthBytes;
        int part;
        if ((this.tag[0] & 31) == 31) {
            byte[] tagBytes = this.tag;
            if (tagBytes.length != 2) {
                throw new Exception("Incorrect 2 bytes tag " + AppUtils.bytesToHex(tagBytes));
            }
        } else if (this.tag.length != 1) {
            throw new Exception("Incorrect 1 byte tag " + AppUtils.bytesToHex(this.tag));
        }
        // Long form writes a byte with the high bit set that holds the count of length bytes, then
        // the length itself. Example: 200 gives the digit C8 and the prefix 0x81, so the result is
        // 81 C8, and 300 gives 82 01 2C.
        if (this.length > 127) {
            int len = this.length;
            byte[] lengthDigits = len < 256 ? new byte[]{(byte) len} : len < 256 ? new byte[]{(byte) (len & 255)} : len < 65536 ? new byte[]{(byte) ((len >> 8) & 255), (byte) (len & 255)} : BigInteger.valueOf(len).toByteArray();
            lengthBytes = ByteUtils.concat(new byte[]{(byte) (lengthDigits.length | 128)}, lengthDigits);
        } else {
            // Short form: for lengths up to 127 this is the single byte equal to the length.
            lengthBytes = getLengthInBytes(this.length);
        }
        if (this.value.length != this.length) {
            throw new Exception("Incorrect length and data length");
        }
        // Output order is tag, then length bytes, then value.
        byte[][] parts = {this.tag, lengthBytes, this.value};
        int totalLength = 0;
        for (int index = 0; index < 3; index++) {
            byte[] current = parts[index];
            if (current != null) {
                totalLength += current.length;
            }
        }
        byte[] encoded = new byte[totalLength];
        int writeOffset = 0;
        for (part = 0; part < 3; part++) {
            byte[] current = parts[part];
            System.arraycopy(current, 0, encoded, writeOffset, current.length);
            writeOffset += current.length;
        }
        return encoded;
    }

    /**
     * Encodes len in the fewest bytes by the same ladder as encode, and accepts only a one-byte
     * result; a longer result throws NumberFormatException. encode calls it only with lengths up
     * to 127, which return at the first check.
     */
    private byte[] getLengthInBytes(int len) {
        byte[] encoded = len < 256 ? new byte[]{(byte) len} : len < 256 ? new byte[]{(byte) (len & 255)} : len < 65536 ? new byte[]{(byte) ((len >> 8) & 255), (byte) (len & 255)} : BigInteger.valueOf(len).toByteArray();
        if (encoded.length == 1) {
            return encoded;
        }
        if (encoded.length >= 1) {
            throw new NumberFormatException("Requested length is too small for " + len);
        }
        byte[] padded = new byte[1];
        Arrays.fill(padded, (byte) 0);
        System.arraycopy(encoded, 0, padded, 1 - encoded.length, encoded.length);
        return padded;
    }

    /**
     * Takes the length from the value array, so encode's length check holds from construction.
     */
    public BerTlv(byte[] tag, byte[] value) {
        this.tag = tag;
        this.length = value.length;
        this.value = value;
    }

    /**
     * Takes the length separately, as the parsers do; encode throws if it differs from
     * value.length.
     */
    public BerTlv(byte[] tag, int length, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }
}
