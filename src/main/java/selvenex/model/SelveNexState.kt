/*
 * Serializable state combining a SelveNexType value, texts, drawable resource ids and optional
 * primary and secondary ButtonConfig values.
 */
package selvenex.model

import androidx.annotation.DrawableRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * title, actionIcon and message have no defaults, so they must always be given, including in
 * decoded data.
 */
@Serializable
@SerialName("com.rensatec.component.ui.modal.selvenex.model.SelveNexState")
data class SelveNexState(
    val type: SelveNexType = SelveNexType.DEFAULT,
    val title: String,
    val bodyTitle: String = "",
    @DrawableRes
    val actionIcon: Int,
    @DrawableRes
    val image: Int? = null,
    val legend: String? = null,
    val message: String,
    val primaryButtonText: ButtonConfig? = null,
    val secondaryButtonText: ButtonConfig? = null
)

/**
 * Values are encoded under the qualified serial name given below.
 */
@Serializable
@SerialName("com.rensatec.component.ui.modal.selvenex.model.SelveNexType")
enum class SelveNexType {
    IMAGE, DEFAULT,

    /** The gender choice, shown by the gender modal. */
    GENDER
}
