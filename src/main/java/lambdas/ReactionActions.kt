package lambdas

import androidx.lifecycle.lifecycleScope
import app.login.handlers.rateApp
import app.review.ReviewRequester
import channel.ChannelReactions
import com.google.android.play.core.review.ReviewManagerFactory
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import kotlinx.coroutines.launch
import login.viewmodel.LoginGlobalViewModel

/**
 * The login page's merged reaction steps that act on their component alone (no file held their
 * bodies; each case is the step of LoginReaction that names it): 3 the biometric retry screen was
 * closed, the view model's biometric login starts over; 4 the zip had finished already, the view
 * model opens the route after the login; 5 the web asked for a rating, the login screen asks Play
 * for an in-app review (as the InAppReview command does).
 */
class ReactionActions(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            3 -> (c as LoginGlobalViewModel).restart()
            4 -> (c as LoginGlobalViewModel).let { it.navigateTo(it.getNextRoute()) }
            else -> {
                val activity = c as LoginActivity
                activity.lifecycleScope.launch {
                    rateApp(ReviewRequester(ReviewManagerFactory.create(activity)), activity)
                }
            }
        }
    }
}
