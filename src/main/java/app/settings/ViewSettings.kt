/*
 * Holds optional view settings for kotlinx.serialization; every field defaults to null, and the
 * SerialName fixes the type name used in serialized data.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.cells.componentkit.model.dsl.ViewSettings")
public data class ViewSettings(
    public var backgroundColor: BackgroundColor? = null,
    public var backgroundColorState: ResourceRef? = null,
    public var enable: Boolean? = null,
    public var visibility: Visibility? = null,
    public var accessibilityLabel: String? = null
)
