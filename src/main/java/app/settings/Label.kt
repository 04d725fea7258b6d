package app.settings

import kotlinx.serialization.Serializable

/** How a text view looks and what it shows; each field left null keeps the view's own. */
@Serializable
data class Label(
    var viewSettings: ViewSettings? = null,
    var inputType: InputType? = null,
    var textColor: BackgroundColor? = null,
    var textColorRef: ResourceRef? = null,
    var font: ResourceRef? = null,
    var text: BackgroundColor? = null,
    var hint: BackgroundColor? = null,
    var hintColor: BackgroundColor? = null,
    var hintColorRef: ResourceRef? = null,
    var textSize: DimensionSpec? = null
)
