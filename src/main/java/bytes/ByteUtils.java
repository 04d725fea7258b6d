package bytes;

/**
 * Byte helpers of the BER-TLV codec (tlv.BerTlv): a long-form length read as a big-endian number,
 * and two arrays joined.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The bytes as one big-endian number; four bytes or more can overflow to a negative value. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The bytes of first followed by those of second. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
