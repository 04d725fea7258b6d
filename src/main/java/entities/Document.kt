package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A identification document description
 *
 * @property id Document Identifier
 * @property groupIds Group Identifier involved in the document detection configuration
 * @property width Document size (including margins) in horizontal axis
 * @property height Document size (including margins) in vertical axis
 * @property mustBePasseAlone If document must be processed in a single frame
 * @property hasNfc Determines if document could start the NFC Flow
 * @property obverse Document main side
 * @property reverse Document reverse side
 *
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.Document")
data class Document(
    @SerialName("i")
    val id: String,
    @SerialName("g")
    val groupIds: List<String>,
    @SerialName("w")
    val width: Int,
    @SerialName("h")
    val height: Int,
    @SerialName("mbpa")
    val mustBePasseAlone: Boolean,
    @SerialName("n")
    val hasNfc: Boolean,
    @SerialName("o")
    val obverse: DocumentSides? = null,
    @SerialName("r")
    val reverse: DocumentSides? = null
) {
    companion object {
        /**
         * Case-insensitive, so "xx_passport_yyyy" also matches.
         */
        fun isPassportId(documentId: String): Boolean =
            documentId.equals("XX_Passport_YYYY", ignoreCase = true)
    }

    /**
     * Compares every constructor property; any field added to the class must be added here and in
     * hashCode together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (id != other.id) return false
        // List equality is order-sensitive: ["a", "b"] differs from ["b", "a"].
        if (groupIds != other.groupIds) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (mustBePasseAlone != other.mustBePasseAlone) return false
        if (hasNfc != other.hasNfc) return false
        if (obverse != other.obverse) return false
        if (reverse != other.reverse) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal documents hash equally; Int overflow wraps
     * silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + groupIds.hashCode()
        // Int fields are added as-is, since an Int's hash is its own value.
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + mustBePasseAlone.hashCode()
        result = 31 * result + hasNfc.hashCode()
        // A missing side contributes 0.
        result = 31 * result + (obverse?.hashCode() ?: 0)
        result = 31 * result + (reverse?.hashCode() ?: 0)
        return result
    }
}
