package app.parse;

/**
 * To parse simple float-point values (with possible E/e+/e- exponent parts), use
 * something like the following piece of code:
 * <pre>
 *     FloatParser p = new FloatParser();
 *     String input = "100.00";
 *     float value = p.parseFloat(0, input.length(), input);
 * </pre>
 */
public final class FloatParser {
    /**
     * Pre-calculated 10**i table.
     */
    public static final float[] POW10 =
            new float[]{
                    1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f,
                    1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f,
                    1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f,
                    1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
            };

    /**
     * Pre-calculated (1/10)**i table.
     */
    public static final float[] INV_POW10 =
            new float[]{
                    1e0f, 1e-1f, 1e-2f, 1e-3f, 1e-4f, 1e-5f, 1e-6f, 1e-7f, 1e-8f, 1e-9f,
                    1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f,
                    1e-20f, 1e-21f, 1e-22f, 1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f,
                    1e-30f, 1e-31f, 1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
            };

    /**
     * Current position in the input.
     */
    public int pos;

    /**
     * Parse a float such as -123.456E8.
     *
     * @param start index (inclusive) of first valid char of input
     * @param length one past the index of the last valid char of input
     * @param input the string to be parsed
     * @return float value, or NaN if it can't be parsed
     */
    public final float parseFloat(int start, int length, String input) {
        // pos is left just past the consumed text, so a caller can continue scanning from it.
        this.pos = start;
        if (start >= length) return Float.NaN;

        boolean negative = false;
        switch (input.charAt(pos)) {
            case '-':
                negative = true;
                ++pos;
                break;

            case '+':
                ++pos;
                break;

            default:
                break;
        }

        long longPart = 0;
        int numDigits = 0;
        int exponent = 0;
        // numZeros counts leading zeros; exponent meanwhile holds trailing zeros not yet
        // multiplied in.
        int numZeros = 0;
        boolean decimal = false;
        int decimalPos = 0;
        int decimalStart = pos;

        loop:
        while (pos < length) {
            char ch = input.charAt(pos);

            switch (ch) {
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // Pending zeros are folded in only when a nonzero digit follows, so "1200"
                    // ends with longPart 12 and exponent 2.
                    numDigits += exponent;
                    for (; exponent > 0; exponent--) {
                        if (longPart <= FloatParser.MAX_LONG) {
                            longPart *= 10;
                        } else {
                            return Float.NaN;
                        }
                    }
                    numDigits++;
                    // Checking against MAX_LONG before each multiply keeps longPart*10 from
                    // wrapping.
                    if (longPart <= FloatParser.MAX_LONG) {
                        longPart = (longPart * 10) + (ch - '0');
                    } else {
                        return Float.NaN;
                    }
                    // Adding the digit can still pass Long.MAX_VALUE, which shows up as a negative
                    // value.
                    if (longPart < 0) {
                        // overflow
                        return Float.NaN;
                    }
                    break;

                case '0':
                    if (numDigits == 0) {
                        ++numZeros;
                    } else {
                        exponent++;
                    }
                    break;

                case '.':
                    if (decimal) break loop;
                    decimal = true;
                    decimalPos = pos - decimalStart;
                    break;

                default:
                    break loop;
            }

            ++pos;
        }

        if (decimal && pos == (decimalPos + 1)) return Float.NaN;
        // Input of only zeros, such as "000", counts as one digit with longPart 0; no digits at
        // all gives NaN.
        if (numDigits == 0) {
            if (numZeros != 0) {
                numDigits = 1;
            } else {
                return Float.NaN;
            }
        }
        if (decimal) {
            // Example "12.5": decimalPos 2, numZeros 0, numDigits 3, so exponent is -1 and 125
            // becomes 12.5.
            exponent = decimalPos - numZeros - numDigits;
        }

        boolean negativeExp = false;
        if ((pos < length) && ((input.charAt(pos) == 'e') || (input.charAt(pos) == 'E'))) {
            ++pos;
            // A bare trailing 'e' yields NaN, unlike an 'e' followed by a letter.
            if(pos == length) {
                return Float.NaN;
            }
            boolean noExponent = false;
            switch (input.charAt(pos)) {
                case '-':
                    negativeExp = true;
                // FALLTHROUGH

                case '+':
                    ++pos;
                    break;

                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;

                default:
                    // not an exponent; leave the 'e' unread
                    --pos;
                    noExponent = true;
            }
            if (!noExponent) {
                int numExp = 0;
                int digitStart = pos;
                while (pos < length) {
                    char ch = input.charAt(pos);
                    if ((ch < '0') || (ch > '9')) break;
                    if (numExp > (Integer.MAX_VALUE - 9) / 10) {
                        return Float.NaN; // parse error
                    }
                    numExp = (numExp * 10) + (ch - '0');
                    ++pos;
                }
                // A sign with no digits after it, as in "1e+", yields NaN.
                if (pos == digitStart) return Float.NaN; // no digits
                if (negativeExp) {
                    exponent -= numExp;
                } else {
                    exponent += numExp;
                }
            }
        }

        // numDigits plus exponent approximates the decimal magnitude; "1e38" gives 39 and passes,
        // while "1e39" gives 40 and fails.
        if ((numDigits + exponent > MAX_VALID_BINARY_EXPONENT)
                || (numDigits + exponent < MIN_VALID_BINARY_EXPONENT)) {
            // out of float range
            return Float.NaN;
        }

        // Converting to float rounds longPart to 24 significant bits before scaling.
        float result = longPart;
        if (longPart != 0) {
            if (exponent > 0) {
                result = result * POW10[exponent];
            } else if (exponent < 0) {
                // Below -38 the scaling is split, applying 1e-20 in double until the exponent
                // is within the table.
                while (exponent < -MAX_FLOAT_EXPONENT) {
                    result = (float) (result * 1.0E-20);
                    exponent += 20;
                }
                result = result * INV_POW10[-exponent];
            }
        }

        // "-0" yields negative zero.
        return negative ? -result : result;
    }

    /**
     * Max long that doesn't loose precision when scaled by 10.
     */
    private static final long MAX_LONG = Long.MAX_VALUE / 10;

    /**
     * Largest power of 10 in the lookup tables.
     */
    private static final int MAX_FLOAT_EXPONENT = 38;

    /**
     * Largest accepted sum of digit count and exponent.
     */
    private static final int MAX_VALID_BINARY_EXPONENT = 39;

    /**
     * Smallest accepted sum of digit count and exponent.
     */
    private static final int MIN_VALID_BINARY_EXPONENT = -44;
}
