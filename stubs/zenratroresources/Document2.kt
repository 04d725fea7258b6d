// Stand-in for the document capture SDK's document definition (see ResourcesDatabase.kt).
package entities

/** A document type as "<country>_<kind>_<year>", e.g. "ES_IDCard_2006", with its sides. */
data class Document2(
    val id: String,
    val countryId: String = id.substringBefore('_'),
    val groupId: String = id.substringAfter('_').substringBefore('_'),
    val sides: Int = if (groupId == "Passport") 1 else 2,
)
