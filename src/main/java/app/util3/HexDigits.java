package app.util3;

public final class HexDigits {

    /** Upper-case hexadecimal digits, indexed by value. */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
