package app.network.json

object HeaderReader {
    /**
     * The value of the header of that name, whatever the case of either; null when absent.
     */
    @JvmStatic
    fun find(name: String, headers: Map<String, *>): Any? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
}
