package app.webchannel

import channel.ChannelKey

/**
 * A channel of a page's components, made from the page's definition. It is [linked] when it names
 * a page or a web path to go to, [unlinked] otherwise.
 */
class PageChannel(
    name: String,
    parser: BundleParser<Any?>?,
    transformer: Transformer<Any?>?,
    marker: Marker<Any?>?,
    bundleReader: BundleReader<Any?>?,
) : ChannelKey<Any?>(name) {
    @JvmField
    var linked = false

    @JvmField
    var unlinked = true

    init {
        this.parser = parser
        this.transformer = transformer
        this.marker = marker
        this.bundleReader = bundleReader
    }
}
