package biometry

import app.channel.reaction.UriChannelLauncher
import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity

/**
 * The page of the biometry info screens (error, retry, friendly fraud): their texts come as an
 * [ErrorScreenState] under the last path segment of the uri that opens them, as those screens
 * read it; back closes the screen.
 */
class BiometryErrorScreen : UriChannelLauncher() {
    override fun initComponents() {
        super.initComponents()
        launchFromUriPath(ErrorScreenState())
        reactionNamed(pageId).addKey(InfoScreenActivity.BACK_BUTTON_KEY).withFinishReaction()
    }
}
