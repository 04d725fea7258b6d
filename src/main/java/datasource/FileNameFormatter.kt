package datasource

/**
 * Makes the name that a fetched document is saved under (the page's "formatter": "no-op" keeps
 * the name, any other value takes [DEFAULT]).
 */
fun interface FileNameFormatter {
    fun format(name: String): String

    companion object {
        /** Drops spaces and every character outside ASCII ("no-space-or-ascci"). */
        @JvmField
        val DEFAULT = FileNameFormatter { name -> name.filter { it.code < 128 && !it.isWhitespace() } }

        /** Keeps the name as given ("no-op"). */
        @JvmField
        val NO_OP = FileNameFormatter { it }
    }
}
