package app.literal

/**
 * A text parameter of a native component as its pages give it: under "text", the property with
 * the text as its value and [type] as its type ("literal": shown as it is).
 */
fun createLiteralPair(text: String, type: String): Pair<String, Map<String, String>> =
    "text" to mapOf("value" to text, "type" to type)

/** A property's value: the "value" of a property given as such a map, else the property itself. */
fun literalValue(property: Any?): Any? = if (property is Map<*, *>) property["value"] else property
