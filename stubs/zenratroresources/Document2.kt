// Stand-in for the document capture SDK's document definition (see ResourcesDatabase.kt).
package entities

/** A document type as "<country>_<kind>_<year>", e.g. "ES_IDCard_2006", with its sides. */
data class Document2(
    val id: String,
    val countryId: String = id.substringBefore('_'),
    val groupId: String = id.substringAfter('_').substringBefore('_'),
    val sides: Int = if (groupId == "Passport") 1 else 2,
    /** A document that has to be captured alone, never in a list with others. */
    val isSelfieDocument: Boolean = false,
    /** How the document's obverse is detected; none here, as the database ships no detection files. */
    val detectionParameters: DetectionParameters? = null,
    /** The document's obverse and reverse as the resources describe them; none in this stand-in's database. */
    val front: Side? = null,
    val back: Side? = null,
) {
    /** One side of the document: how it is detected. */
    data class Side(val detectionParameters: DetectionParameters? = null)

    /** The document's full name, "<country>_<kind>_<year>", as the capture screens show it. */
    val country: String get() = id
    /** The name of each side's detection files, null for a side that the document lacks. */
    val obverse: String? get() = "${id}_obverse"
    val reverse: String? get() = if (sides > 1) "${id}_reverse" else null
    /** The document's size in millimetres: a passport's page (ID-3), else a card (ID-1). */
    @JvmField
    val width: Int = if (groupId == "Passport") 125 else 86
    @JvmField
    val height: Int = if (groupId == "Passport") 88 else 54

    companion object {
        /** Whether the document of [documentId] has one side only (a passport). */
        @JvmStatic
        fun isSingleSided(documentId: String): Boolean = Document2(documentId).sides == 1

        /** Whether [documentId] names the passport, as the SDK's own documents read it (entities.Document.isPassportId, left out). */
        @JvmStatic
        fun isPassport(documentId: String): Boolean =
            documentId.equals(com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.PASSPORT, ignoreCase = true)
    }
}
