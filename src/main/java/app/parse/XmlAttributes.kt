package app.parse

/**
 * Attributes of a parsed XML element, typed by their local names.
 */
object XmlAttributes {

    enum class AttributeType {
        UNSUPPORTED;

        companion object {
            /** The type whose name matches [name], ignoring case; UNSUPPORTED for any other. */
            @JvmStatic
            fun fromName(name: String?): AttributeType =
                entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNSUPPORTED
        }
    }
}
