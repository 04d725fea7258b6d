package parsing

/** Reads a server's answer, given as JSON text, into a [T]. */
interface ResponseParser<T> {
    fun parse(json: String): T
}
