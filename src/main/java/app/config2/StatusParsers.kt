/*
 * Builds configuration objects from loosely typed maps, falling back to defaults or null when keys
 * are missing or have the wrong type.
 */
package app.config2

/**
 * Missing values give a period of 0, a limit of Int.MAX_VALUE and availability true; any Number is
 * truncated to Int, so 2.9 becomes 2.
 */
internal fun parseQuota(map: Map<String, Any?>) = InAppUpdateConfiguration(
    period = (map["period"] as? Number)?.toInt() ?: 0,
    limit = (map["limit"] as? Number)?.toInt() ?: Int.MAX_VALUE,
    available = map["available"] as? Boolean ?: true
)

/**
 * The button field is read from the key buttonLabel.
 */
internal fun Map<String, Any?>.parseVisualMessage() = VisualMessageConfiguration(
    icon = this["icon"] as? String,
    title = this["title"] as? String,
    description = this["description"] as? String,
    button = this["buttonLabel"] as? String
)

/**
 * A message value that is not a map yields a null message.
 */
internal fun Map<String, Any?>.parseLandingHeader() = LandingHeaderConfiguration(
    shortcuts = this["shortcuts"] as? String,
    message = (this["message"] as? Map<String, Any?>)?.parseVisualMessage()
)
