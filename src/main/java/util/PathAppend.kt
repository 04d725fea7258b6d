package util

/**
 * This URL or path with [path] appended, joined by exactly one slash; a blank [path] leaves it as it is.
 */
fun String.appendPath(path: String): String =
    if (path.isBlank()) this else trimEnd('/') + "/" + path.trimStart('/')
