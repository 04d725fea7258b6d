package showinfo.plugin

import com.rensatec.plugin.showinfo.data.NotificationDTO
import plugin.validation.ParamFilter

class NotificationValidator : ParamFilter {
    override fun accept(params: Any?): Boolean {
        return (params as NotificationDTO).let {
            // Every one of these fields must be non-null for the notification to be accepted.
            it.id != null && it.title != null && it.smallIcon != null && it.channelID != null && it.channelName != null
        }
    }
}
