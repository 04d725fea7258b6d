package app.buffer

import android.os.Bundle
import channel.ChannelKey

/** Reads a page channel's value from the web: the values bundle as it came. */
class ChannelBuffer : ChannelKey.BundleParser<Any?> {
    override fun parse(b: Bundle): Any? = b
}
