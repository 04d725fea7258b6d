package app.text

/** This key and [value] joined by [separator], as one pair of a query or form body ("key=value"). */
fun String.formatPair(separator: String, value: String?): String = "$this$separator$value"
