/*
 * Serializable selector pairing a title resource with the input field it fills and the
 * configuration of the document list it shows.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.DocumentSelector")
data class DocumentSelector(
    val title: ResourceType,
    override val inputFieldIdentifier: InputFieldIdentifier,
    val documentListConfig: DocumentListConfig
) : HasInputFieldIdentifier {

    /**
     * Fills in InputFieldIdentifier.DOCUMENT_TYPE, so callers give only the title and the list
     * configuration.
     */
    constructor(title: ResourceType, documentListConfig: DocumentListConfig) :
        this(title, InputFieldIdentifier.DOCUMENT_TYPE, documentListConfig)
}
