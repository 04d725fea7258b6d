/*
 * Pairs a parsed non-negative value with the index just past its last digit, so a caller can
 * continue scanning at endIndex.
 */
package app.parse;

public final class ParseResult {
    public final int endIndex;
    public final long value;

    public ParseResult(int endIndex, long value) {
        super();
        this.value = value;
        this.endIndex = endIndex;
    }

    /**
     * Reads decimal digits from start until end or the first non-digit. It returns null for an
     * empty range, a leading non-digit such as a sign, or a value above 2147483647. Example: "42x"
     * from 0 to 3 gives value 42 and endIndex 2.
     */
    public static ParseResult parseInt(String s, int start, int end) {
        if (start >= end) return null;

        long result = 0;
        int i = start;
        while (i < end) {
            int digit = s.charAt(i);
            if (digit < '0' || digit > '9') break;

            result = result * 10 + (digit - '0');
            i++;

            // Oust if overflow occurs based of max integer value
            if (result > 2147483647) return null;
        }

        if (i == start) return null;
        return new ParseResult(i, result);
    }
}
