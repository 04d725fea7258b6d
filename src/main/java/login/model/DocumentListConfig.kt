/*
 * Serializable description of a document list: a title, its items and the captions of its negative
 * and positive buttons.
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name apart from this Kotlin package.
 */
@Serializable
@SerialName("com.rensatec.component.ui.login.model.DocumentListConfig")
data class DocumentListConfig(
    val title: String,
    val items: List<DocumentItem>,
    val negativeButtonTitle: String,
    val positiveButtonTitle: String
)
