/*
 * Extension that sets a notification builder's ticker from an Origin: raw text is used directly, a
 * string resource is resolved through the context, and null sets nothing.
 */
package app.notify

import android.content.Context
import androidx.core.app.NotificationCompat
import app.message.info.Origin
import app.message.info.Raw
import app.message.info.Res
import app.message.info.Span

fun NotificationCompat.Builder.applyTicker(
    context: Context,
    ticker: Origin?
) {
    when (ticker) {
        is Raw -> {
            val text = ticker.value
            // Blank raw text throws IllegalArgumentException and leaves the ticker unset.
            require(text.isNotBlank())
            setTicker(text)
        }
        is Res -> {
            val text = context.resources.getString(ticker.value)
            setTicker(text)
        }
        is Span -> {
            throw NullPointerException()
        }
        null -> {}
        else -> throw IllegalArgumentException()
    }
}
