package utils

/** The patterns that clean a server message into plain words for analytics. */
object TextUtils2 {
    /** The accents that NFD splits off their letters. */
    val COMBINING_MARKS = Regex("\\p{Mn}+")

    /** Anything but letters, digits and whitespace. */
    val SPECIAL_CHARACTERS = Regex("[^\\p{L}\\p{Nd}\\s]")

    /** Runs of whitespace, collapsed to one space. */
    val WHITESPACE_RUNS = Regex("\\s+")
}
