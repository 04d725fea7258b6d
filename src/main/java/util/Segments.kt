package util

/** The part after the last '#', or the whole string when it has none. */
fun String.lastSegment(): String = split("#").last()
