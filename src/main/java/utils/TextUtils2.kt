package utils

val NON_ALPHANUMERIC = Regex("[^A-Za-z0-9 ]")
val DIACRITICS = Regex("\\p{Mn}+")
val WHITESPACE = Regex("\\s+")

/**
 * Splits on single spaces only, so repeated spaces stay as empty words and are kept.
 */
fun String.toTitleCase(): String {
    if (isEmpty()) return this
    return split(" ")
        .joinToString(" ") { word ->
            word.lowercase()
                .replaceFirstChar { char -> char.uppercase() }
        }
}

/**
 * Only ASCII letters and digits are kept; any other character is dropped and capitalises the next
 * letter, so "foo_bar" becomes "fooBar". Ignored characters are copied as is and make the next
 * letter lowercase.
 */
fun String.toCamelCase(ignore: CharArray): String {
    // empty strings need no change
    var str = this
    if (isEmpty()) {
        return str
    }
    val newCodePoints = StringBuilder(str.length)
    var outOffset = 0

    // start off in the lowercase state
    var nextCodeUpper = false
    var nextCodeLower = true
    var i = 0
    while (i < str.length) {
        var codePoint = str[i]

        // ignored characters are added unchanged, the others are translated
        if (!ignore.contains(codePoint)) {
            // add digits straight into output
            if ('0' <= codePoint && codePoint < ':') {
                newCodePoints.append(codePoint)
                outOffset++
                nextCodeUpper = false
                nextCodeLower = false
                // if uppercase state, convert to upper case and output
            } else if ('a' <= codePoint && codePoint < '{') {
                if (nextCodeUpper) {
                    codePoint = codePoint.uppercaseChar()
                }
                newCodePoints.append(codePoint)
                outOffset++
                nextCodeUpper = false
                nextCodeLower = false
                // if lowercase state, convert to lower case and output
            } else if ('A' <= codePoint && codePoint < '[') {
                if (nextCodeLower) {
                    codePoint = codePoint.lowercaseChar()
                }
                newCodePoints.append(codePoint)
                outOffset++
                nextCodeUpper = false
                // A run of capitals is lowercased after the first, so "ABC" becomes "abc".
                nextCodeLower = true
                // anything else is dropped and flags an upper case (if we have some output, else leaves state)
            } else {
                // A separator before any output leaves the state alone, so the first letter stays
                // lowercase.
                if (outOffset > 0) {
                    nextCodeUpper = true
                    nextCodeLower = false
                }
            }

        } else {
            newCodePoints.append(codePoint)
            outOffset++
            nextCodeUpper = false
            nextCodeLower = true
        }
        i++
    }

    str = newCodePoints.toString()
    return str
}
