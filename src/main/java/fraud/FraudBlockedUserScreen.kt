package fraud

import app.channel.reaction.ChannelLauncher
import app.infoscreen.viewmodel.ErrorScreenState
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity

/**
 * The page of the fraud-blocked user's info screen: its texts come as the screen's
 * [ErrorScreenState]; back closes it (close finishes and the positive button dials from the
 * screen itself).
 */
class FraudBlockedUserScreen : ChannelLauncher() {
    override fun initComponents() {
        super.initComponents()
        add(ErrorScreenState(0))
        reactionNamed(pageId).addKey(InfoScreenActivity.BACK_BUTTON_KEY).withFinishReaction()
    }
}
