package app.resources

/**
 * Reads a text resource that ships on the app's class path, by its name: the name with the
 * resource's text (trimmed), or with null where no such resource ships.
 */
object ResourceReader {
    fun read(name: String): Pair<String, String?> =
        name to ResourceReader::class.java.classLoader
            ?.getResourceAsStream(name)
            ?.bufferedReader()
            ?.use { it.readText().trim() }
}
