package fileui

import alravel.ReceiptAction as FileInteraction
import terms.CustomerAddressComponent

/** Requests the URL of the selected terms and conditions document. */
class TermsCallback<C : Any, P : Any> : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // Only the document name is forwarded; the component turns it into a URL answered on its
        // termsUrl channel.
        val fileName = (value as FileInteraction.NamedAction).name
        (reactionLauncher as CustomerAddressComponent).requestTermsUrl(fileName)
    }
}
