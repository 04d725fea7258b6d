/*
 * Runs one (Any?) -> Unit callback whose behaviour is picked by kind. Kind 0 copies an IntSize
 * into two MutableIntState holders. Kind 2 configures a PluginApi with a GetStatusCommand's
 * mApplication and then reports success. Kind 3 copies a NotificationDTO onto a
 * NotificationBuilder and uses a Context to resolve drawable names. Any other kind releases a
 * VideoCaptureModule with a QueryCapabilitiesCommand's mApplication and then reports success.
 * Every branch casts the captured values and the argument without checking, so a mismatch with
 * kind throws ClassCastException when the callback runs. Kind 1 always throws.
 */
package app.ui3

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import app.bridge3.GetStatusCommand
import app.bridge3.PluginApi
import app.message.info.Lights
import app.message.info.NotificationBuilder
import app.message.info.Raw
import app.message.info.Res
import app.plugin.ResultSender
import app.util3.ResourceIds
import com.rensatec.plugin.showinfo.data.NotificationDTO
import v2.BigPictureContent
import videocapture2.QueryCapabilitiesCommand
import videocapture2.VideoCaptureModule
import web.handler.BaseWebHandler

/**
 * One class serves several callbacks; kind selects the branch and fixes the runtime types expected
 * of both captured values and of the argument.
 */
class DispatchLambda(
    private val kind: Int,
    private val capturedOne: Any,
    private val capturedTwo: Any
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val widthState = capturedOne as MutableIntState
                val heightState = capturedTwo as MutableIntState
                // For example, an IntSize of 320x48 sets the first state to 320 and the second to
                // 48.
                val size = argument as IntSize
                widthState.intValue = size.width
                heightState.intValue = size.height
            }
            // The login form's kind stands in DispatchLambda.2.kt.
            1 -> throw IllegalArgumentException("No kind 1 in this part of DispatchLambda")
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val scriptHandler: BaseWebHandler<*> = capturedOne as GetStatusCommand
                @Suppress("UNCHECKED_CAST")
                val sender = capturedTwo as ResultSender
                val api = argument as PluginApi
                val ctx = scriptHandler.mApplication
                api.configure(ctx)
                // success is sent only after configure returns; if configure throws, no result is
                // sent.
                sender.success()
            }
            3 -> {
                val notificationDTO = capturedOne as NotificationDTO
                @Suppress("UNCHECKED_CAST")
                val ctx = capturedTwo as Context
                val nb = argument as NotificationBuilder
                // Scalar fields are copied unconditionally and overwrite whatever the builder
                // already held.
                nb.id = notificationDTO.id
                nb.channelID = notificationDTO.channelID
                nb.channelName = notificationDTO.channelName
                nb.channelDesc = notificationDTO.channelDesc
                nb.importance = notificationDTO.importance
                nb.tag = notificationDTO.tag
                nb.color = notificationDTO.color
                nb.whenever = notificationDTO.whenever
                nb.autoCancel = notificationDTO.autoCancel
                nb.ongoing = notificationDTO.ongoing
                nb.groupKey = notificationDTO.groupKey
                nb.groupSummary = notificationDTO.groupSummary
                nb.number = notificationDTO.number
                nb.vibration = notificationDTO.vibration
                nb.onlyAlertOnce = notificationDTO.onlyAlertOnce
                nb.addPerson = notificationDTO.addPerson
                nb.flags = notificationDTO.flags
                // Optional text and icon fields are set only when present, so a null in the DTO
                // leaves the builder's existing value in place.
                notificationDTO.title?.let { t -> nb.title = Raw(t) }
                notificationDTO.message?.let { m -> nb.message = Raw(m) }
                // Icons arrive as names and are turned into drawable ids through the captured
                // Context.
                notificationDTO.smallIcon?.let { si ->
                    nb.smallIcon = Res(ResourceIds.getDrawableId(ctx, si))
                }
                notificationDTO.ticker?.let { tk -> nb.ticker = Raw(tk) }
                notificationDTO.largeIcon?.let { li ->
                    nb.largeIcon = Res(ResourceIds.getDrawableId(ctx, li))
                }
                // The light settings are copied field by field into a new Lights instance instead
                // of passing on the DTO's own object.
                notificationDTO.lights?.let { li ->
                    val built = Lights().apply {
                        color = li.color
                        ledOnMilliseconds = li.ledOnMilliseconds
                        ledOffMilliseconds = li.ledOffMilliseconds
                    }
                    nb.lights = built
                }
                notificationDTO.bigPicture?.let { bp ->
                    val id = ResourceIds.getDrawableId(ctx, bp)
                    // decodeResource returns null when the resource cannot be decoded, and that
                    // null is what BigPictureContent then receives.
                    val bmp = BitmapFactory.decodeResource(ctx.getResources(), id)
                    // Only the bitmap is supplied; the other three BigPictureContent arguments are
                    // null.
                    nb.bigPictureStyle = BigPictureContent(bmp, null, null, null)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val handler: BaseWebHandler<*> = capturedOne as QueryCapabilitiesCommand
                @Suppress("UNCHECKED_CAST")
                val adapter = capturedTwo as ResultSender
                val videoCapture = argument as VideoCaptureModule
                val context = handler.mApplication

                // release runs before success, so the result is reported only once release has
                // returned without throwing.
                videoCapture.release(context)
                adapter.success()
            }
        }
    }
}
