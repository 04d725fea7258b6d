package app.definitions

/**
 * A channel of the app's messages by [name]: [encodeStrategy] and [decodeStrategy] turn its values
 * into what travels on it and back, when it has them; a [blocking] channel holds its readers until
 * a value comes.
 */
open class ChannelDefinition(
    val name: String,
    val encodeStrategy: Any? = null,
    val decodeStrategy: Any? = null,
) {
    var blocking = false
}
