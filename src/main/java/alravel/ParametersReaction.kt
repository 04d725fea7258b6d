package alravel

import android.os.Bundle
import channel.ChannelKey

/**
 * Decodes the page's monthly statement parameters: the statement's "url", or a failure when the
 * page sends none (fileui.PlanCallback hands either on to the file manager).
 */
class ParametersReaction : ChannelKey.BundleParser<Any?> {
    override fun parse(bundle: Bundle): Any? =
        bundle.getString("url")?.let { Result.success(it) }
            ?: Result.failure<String>(IllegalArgumentException("No monthly statement url"))
}
