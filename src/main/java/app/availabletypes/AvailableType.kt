/*
 * Describes one available type record that kotlinx.serialization maps from serialized data.
 * Snake_case keys such as geographical_area bind to camelCase properties through SerialName, and
 * unannotated properties use their own names. Equality and hashing both cover all eleven
 * properties, so two instances decoded from the same content compare equal and hash alike. That
 * lets instances serve as set members or map keys.
 */
package app.availabletypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName names this type in its serial descriptor, which is what polymorphic
 * serialization writes as the type discriminator; it is not a field key.
 */
@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.availabletypes.AvailableType")
public class AvailableType(
    public val country: String,
    public val description: String,
    @SerialName("geographical_area")
    public val geographicalArea: List<String>,
    @SerialName("group_id")
    public val groupId: List<String>,
    @SerialName("")
    public val label: String,
    @SerialName("image_types")
    public val imageTypes: List<String>,
    @SerialName("required_document_sides")
    public val requiredDocumentSides: List<String>,
    @SerialName("short_description")
    public val shortDescription: String,
    public val size: String,
    public val type: String,
    public val version: List<Int>
) {
    /**
     * Compares fields in declaration order and stops at the first mismatch; the List properties
     * compare element by element in order, so the same items in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableType) return false

        if (country != other.country) return false
        if (description != other.description) return false
        if (geographicalArea != other.geographicalArea) return false
        if (groupId != other.groupId) return false
        if (label != other.label) return false
        if (imageTypes != other.imageTypes) return false
        if (requiredDocumentSides != other.requiredDocumentSides) return false
        if (shortDescription != other.shortDescription) return false
        if (size != other.size) return false
        if (type != other.type) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Folds every field with the usual 31 multiplier, matching equals field for field. With only
     * country and description set, for example, the result starts as country.hashCode() * 31 +
     * description.hashCode() before the remaining nine fields are folded in. Integer overflow
     * simply wraps, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + geographicalArea.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + imageTypes.hashCode()
        result = 31 * result + requiredDocumentSides.hashCode()
        result = 31 * result + shortDescription.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "AvailableType(" +
                "country=$country, " +
                "description=$description, " +
                "geographicalArea=$geographicalArea, " +
                "groupId=$groupId" +
                "" +
                "$label, " +
                "imageTypes=$imageTypes, " +
                "requiredDocumentSides=$requiredDocumentSides, " +
                "shortDescription=$shortDescription, " +
                "size=$size, " +
                "type=$type, " +
                "version=$version)"
    }
}
