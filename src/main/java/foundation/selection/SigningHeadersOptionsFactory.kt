package foundation.selection

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.ScaleXY
import com.airbnb.lottie.value.SimpleLottieValueCallback
import android.os.Bundle
import app.channels.SigningHeaders
import channel.ChannelKey
import app.biometric.AuthResult
import app.reaction.Reaction
import biometric.AuthenticationResult
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import java.util.Locale

// Shared implementation of several small callbacks; [key] selects the behaviour. As a Lottie value
// callback (25, the TorriNor loading screen's second shape layer) the layer keeps the animation's own scale.
internal class SigningHeadersOptionsFactory(
    val key: Int
) : ChannelKey.BundleParser<Any?>, ChannelKey.Transformer<Any?>, Reaction.Filter, SimpleLottieValueCallback<ScaleXY> {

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

    /**
     * As the signing-headers channel's encoder (8): the page gets the authentication headers only
     * (their names matched case-insensitively against [SigningHeaders.authenticationHeaderNames],
     * given in lower case), or null when none is there.
     */
    override fun transform(value: Any?): Any? {
        val result = (value as Map<*, *>)
            .filterKeys { (it as String).lowercase(Locale.ROOT) in SigningHeaders.authenticationHeaderNames }
            .map { (name, headerValue) -> (name as String).lowercase(Locale.ROOT) to headerValue as String }
            .toMap()
        return if (result.isEmpty()) null else result
    }

    /**
     * As a condition: 3 the biometric login signed the user in, 15 the biometric prompt
     * authenticated the user.
     */
    override fun test(data: Any?): Boolean = when (key) {
        3 -> data is AuthResult.Success
        else -> data == AuthenticationResult.Success
    }

    override fun getValue(frameInfo: LottieFrameInfo<ScaleXY>): ScaleXY {
        val start = frameInfo.startValue
        val end = frameInfo.endValue
        val progress = frameInfo.interpolatedKeyframeProgress
        return ScaleXY(
            start.scaleX + (end.scaleX - start.scaleX) * progress,
            start.scaleY + (end.scaleY - start.scaleY) * progress,
        )
    }
}
