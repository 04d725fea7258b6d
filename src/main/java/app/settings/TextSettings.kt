/*
 * Mutable serializable text settings, holding optional view settings, text, hint, input type,
 * colors, color states, font and size, all null unless set.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins the serialized type name, so it stays the same if this class is renamed or
 * moved.
 */
@Serializable
@SerialName("com.example.cells.componentkit.model.dsl.TextSettings")
data class TextSettings(
    var view: ViewSettings? = null,
    var text: BackgroundColor? = null,
    var hint: BackgroundColor? = null,
    var input: InputType? = null,
    var color: BackgroundColor? = null,
    var colorState: ResourceId? = null,
    var font: ResourceId? = null,
    var hintColor: BackgroundColor? = null,
    var hintColorState: ResourceId? = null,
    var size: DimensionSpec? = null,
)
