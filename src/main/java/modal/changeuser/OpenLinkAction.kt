/*
 * Function object that sends an OpenExternalLink event carrying the given URL through its owner's
 * channel, inside the owner's scope.
 */
package modal.changeuser

import kotlinx.coroutines.launch

class OpenLinkAction(val owner: ChangeUserModalsView) : (String) -> Unit {
    override fun invoke(url: String) {
        owner.launch {
            owner.events.send(ChangeUserModalsView.Event.OpenExternalLink(url))
        }
    }
}
