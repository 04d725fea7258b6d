/*
 * Parses a string to Int. Null or unparsable input throws NumberFormatException with the value
 * quoted, and null appears as null.
 */
package util.numeric

fun parseInt(s: String?): Int {
    if (s == null) {
        throw NumberFormatException("Value \"%s\" is not parsable to Int.".format(s))
    }
    return try {
        Integer.parseInt(s)
    } catch (e: NumberFormatException) {
        throw NumberFormatException("Value \"%s\" is not parsable to Int.".format(s))
    }
}
