/*
 * Accepts a notification parameter object only when its id, title, small icon, channel ID and
 * channel name are all non-null.
 */
package showinfo.plugin

import com.rensatec.plugin.showinfo.data.NotificationDTO
import app.params.ParamFilter

class NotificationValidator : ParamFilter<Any?> {
    override fun accept(params: Any?): Boolean {
        return (params as NotificationDTO).let {
            it.id != null && it.title != null && it.smallIcon != null && it.channelID != null && it.channelName != null
        }
    }
}
