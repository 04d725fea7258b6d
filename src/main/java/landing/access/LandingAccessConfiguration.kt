/*
 * Serializable landing access configuration with a required greeting and an optional image, name,
 * link and button.
 */
package landing.access

import app.settings.Label
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.landing.access.model.LandingAccessConfiguration")
data class LandingAccessConfiguration(
    val image: LandingImage?,
    val greeting: Label,
    val name: Label? = null,
    val link: LandingAccessLink? = null,
    val button: LandingAccessButton? = null,
) {
    /**
     * Four-argument form passes null for name, so callers can supply link and button by position
     * without naming it.
     */
    constructor(
        image: LandingImage?,
        greeting: Label,
        link: LandingAccessLink?,
        button: LandingAccessButton?
    ) : this(image, greeting, null, link, button)
}
