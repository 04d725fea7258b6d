package foundation.selection

import android.os.Bundle
import channel.ChannelKey
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration

// Shared implementation of several small callbacks; [key] selects the behaviour.
internal class SigningHeadersOptionsFactory(
    val key: Int
) : ChannelKey.BundleParser<Any?> {

    override fun parse(bundle: Bundle?): Any? {
        // A null bundle throws on every branch.
        when (key) {
            // Missing string fields default to empty and amount defaults to 0.0. Currency has no
            // default and may be null.
            5 -> {
                val args = bundle!!
                return ScratchcardConfiguration(
                    args.getString("titleModal", ""),
                    args.getString("titleScreen", ""),
                    args.getBoolean("status", false),
                    args.getString("title", ""),
                    args.getString("subtitle", ""),
                    args.getString("currency"),
                    args.getDouble("amount"),
                    args.getString("textButton", ""),
                    args.getString("titleButton", "")
                )
            }
            // A missing value, or a value that is not a String, fails the cast and throws.
            6 -> return bundle!!.get("value") as String
            7 -> return bundle!!.get("value") as String
            else -> return bundle!!.getString("selected")
        }
    }

    /**
     * The source is ignored. Every call gets the same fixed result.
     */
}
