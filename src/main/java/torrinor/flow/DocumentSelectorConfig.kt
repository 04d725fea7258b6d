package torrinor.flow

import com.zenratro.communication.entities.VDAvailableType

/**
 * One document selector's entry: the document types that the service makes available, next to
 * the countries they come from.
 */
data class DocumentSelectorConfig(
    val availableTypes: ArrayList<VDAvailableType>,
    val countries: ArrayList<String>
) {
    /**
     * The printed name differs from the class name so logs show the full configuration name.
     */
    override fun toString(): String =
        "DocumentSelectorConfiguration(availableTypes=$availableTypes, countries=$countries)"
}
