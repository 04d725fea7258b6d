/*
 * One class acts as bundle parser, value transformer and reaction filter. The kind value chooses
 * which bundle fields parse reads and what it returns, while transform and test ignore kind.
 */
package app.dispatch2

import android.os.Bundle
import app.channels.AppReadyChannels.AppReadyPage
import app.snackbar.SnackbarSpec
import channel.ChannelKey
import app.biometric.AuthResult
import app.reaction.Reaction

class SwitchDispatcher(val kind: Int)
    : ChannelKey.BundleParser<Any?>,
    ChannelKey.Transformer<Any?>,
    Reaction.Filter
{
    // Every branch except kind 12 asserts that the bundle is non-null, so a null bundle throws
    // there; kind 12 passes it straight to SnackbarSpec.
    override fun parse(bundle: Bundle?): Any {
        when (kind) {
            9 -> {
                val string = bundle!!.getString("page") ?: ""
                return AppReadyPage(string)
            }
            10 -> {
                return bundle!!.get("value") as Boolean
            }
            11 -> {
                // A missing points value reads as 0.0, and toInt truncates, so 4.9 becomes 4.
                return bundle!!.getDouble("points", 0.0).toInt()
            }
            12 -> {
                return SnackbarSpec(bundle)
            }
            else -> {
                val string = bundle!!.getString("path", null)
                return if (string != null && string.isNotEmpty()) {
                    Result.success(string)
                } else {
                    Result.failure<String>(Exception("Invalid path"))
                }
            }
        }
    }


    override fun transform(value: Any?): Any {
        return mapOf("whatsNew" to (value as Boolean))
    }

    /** Kind 3: the biometric login's result is an error (the analytics step of the biometric login). */
    override fun test(data: Any?): Boolean = data is AuthResult.AuthError
}
