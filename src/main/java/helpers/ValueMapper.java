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
}
