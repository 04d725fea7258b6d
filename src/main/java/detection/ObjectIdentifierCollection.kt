package detection

/**
 * Duplicates are dropped before counting, so ["A", "A"] gives hasSingle true and hasMultiple
 * false.
 */
class ObjectIdentifierCollection(objectIdentifiers: List<String>) {
    internal companion object {
        const val MX_ID_CARD_2019 = "MX_IDCard_2019"
        const val MX_ID_CARD_2014 = "MX_IDCard_2014"

        private val SUPPORTED = Array(2) {
            when (it) {
                0 -> MX_ID_CARD_2019
                else -> MX_ID_CARD_2014
            }
        }.asList()
    }

    private val distinctIdentifiers = objectIdentifiers.distinct()

    val hasIdentifiers = distinctIdentifiers.isNotEmpty()
    val hasMultiple = distinctIdentifiers.size > 1
    val hasSingle = distinctIdentifiers.size == 1
    /** The identifiers without repeats, in the order given. */
    val identifiers: List<String> = distinctIdentifiers
    /** Whether every identifier names a document's obverse or reverse only (Document2's side names). */
    val hasObverseOnly = hasIdentifiers && distinctIdentifiers.all { it.endsWith("_obverse") }
    val hasReverseOnly = hasIdentifiers && distinctIdentifiers.all { it.endsWith("_reverse") }
    /** A passport is captured alone, so only a single identifier allows it. */
    val passportAllowed = hasSingle
    /**
     * True when at least one identifier is supported, even alongside unsupported ones.
     */
    val matchesSupported = distinctIdentifiers.intersect(SUPPORTED).isNotEmpty()
}
