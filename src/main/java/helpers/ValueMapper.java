package helpers;

/**
 * Text helpers of the value classes' toString methods.
 */
public final class ValueMapper {
    private ValueMapper() {
    }

    /** Appends the value and the closing character, and returns the whole text. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** Joins a text, a number, a text, a number and a text. */
    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
