package fileui

import com.rensatec.glomohybrid.base.R
import alravel.ReceiptAction as FileInteraction
import filemanager.FileManagerComponent
import app.landing.viewmodel.Extra
import app.landing.viewmodel.Router
import receiptsharing.ShareReceipt as ReceiptItem
import app.web.reactions.IxleNiaController

/**
 * Shared callback whose behaviour depends on [kind]: `0` shows a selected receipt through the
 * [FileManagerComponent], any other value opens the notification detail.
 */
class ReactionCallback(
    val owner: Any,
    val kind: Int,
) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        // Both branches cast owner, launcher and value without checks, so a wrong pairing fails
        // with a ClassCastException rather than being ignored.
        when (kind) {
            0 -> { // Show the selected receipt in the file manager
                // Kind 0 is only valid when owner is a FileFeature, whose activity supplies the
                // localized receipt title.
                val feature = owner as FileFeature
                val vm = reactionLauncher as FileManagerComponent
                val receipt = value as FileInteraction.ContentAction
                val item =
                    ReceiptItem(
                        label = feature.activity.getString(R.string.receipt),
                        receipt = receipt.content,
                    )
                vm.shareReceipt(item)
            }

            else -> { // Navigate to the notification detail
                // Any kind other than 0 lands here, so the owner must be a IxleNiaController and
                // the value a notification id string.
                val controller = owner as IxleNiaController
                val vm = reactionLauncher as Router
                val notificationId = value as String
                vm.navigate(
                    activity = controller.mActivity,
                    currentRoute = "notification-detail",
                    extra = Extra.StringExtra("notification_id", notificationId),
                )
            }
        }
    }
}
