package app.definitions

import channel.ChannelKey

/**
 * A channel of the app's messages by [name], kept by the Cells runtime as the channel key it is:
 * [encodeStrategy] turns its values into what travels to the page, [decodeStrategy] turns a page's
 * bundle into its value, [markerStrategy] and [readStrategy] are the key's marker and saved-bundle
 * reader, when it has them; a [blocking] channel holds its readers until a value comes.
 */
open class ChannelDefinition(
    name: String,
    val encodeStrategy: ChannelKey.Transformer<Any?>? = null,
    val decodeStrategy: ChannelKey.BundleParser<Any?>? = null,
    markerStrategy: ChannelKey.Marker<Any?>? = null,
    readStrategy: ChannelKey.BundleReader<Any?>? = null,
) : ChannelKey<Any?>(name) {
    var blocking = false

    /** The key's autoClean flag, under the name the channel objects set it by. */
    var usesReactionMapper: Boolean
        get() = autoClean
        set(value) {
            autoClean = value
        }

    /** The key's autoClean flag under the name the file feature's channels (alravel.ApiOperations) set it by. */
    var local: Boolean
        get() = autoClean
        set(value) {
            autoClean = value
        }

    init {
        transformer = encodeStrategy
        parser = decodeStrategy
        marker = markerStrategy
        bundleReader = readStrategy
    }

    companion object {
        /** The channel [name] with its strategies, as alravel.ApiOperations builds its channels. */
        fun create(
            name: String,
            encodeStrategy: ChannelKey.Transformer<Any?>?,
            decodeStrategy: ChannelKey.BundleParser<Any?>?,
            markerStrategy: ChannelKey.Marker<Any?>?,
            readStrategy: ChannelKey.BundleReader<Any?>?,
        ) = ChannelDefinition(name, encodeStrategy, decodeStrategy, markerStrategy, readStrategy)
    }
}
