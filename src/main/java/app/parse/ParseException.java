/*
 * Checked parse failure that carries only a message, with no cause.
 */
package app.parse;

public final class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
