/*
 * Describes the screen by orientation id, dimensions text and brightness percentage, compared and
 * hashed as a value.
 */
package app.security.model

class ScreenInfo (
    val screenOrientationId: String,
    val screenDimensionsType: String,
    val screenBrightLevelPercentage: Int
) {
    override fun equals(other: Any?) = this === other || (
            other is ScreenInfo &&
                    screenOrientationId == other.screenOrientationId &&
                    screenDimensionsType == other.screenDimensionsType &&
                    screenBrightLevelPercentage == other.screenBrightLevelPercentage
            )

    /**
     * The brightness is added as is, with no range check, giving (o*31 + d)*31 + brightness for
     * string hashes o and d; a brightness of 80 adds 80.
     */
    override fun hashCode() =
        (screenOrientationId.hashCode() * 31 +
                screenDimensionsType.hashCode()) * 31 + screenBrightLevelPercentage

    override fun toString() = "" +
            "ScreenInfo(screenOrientationId=$screenOrientationId, " +
            "screenDimensionsType=$screenDimensionsType, " +
            "screenBrightLevelPercentage=$screenBrightLevelPercentage"
}
