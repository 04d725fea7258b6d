package conditions

import android.os.Build
import app.reaction.Reaction
import com.rensatec.cellscore.web.data.CellsMessage
import router.MessageRouter

/**
 * The login page's merged condition and activity step: 13 lets the screen's start through where
 * the device has app shortcuts (API 25, as the web-ready shortcut condition); 14 hands a web
 * message to the cells dispatcher with the page's activity.
 */
class ReactionConditions(val kind: Int) : Reaction.Filter, Reaction.Handler {
    override fun test(data: Any?): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    override fun onReaction(activity: android.app.Activity?, component: Any?, data: Any?) {
        (component as MessageRouter).dispatch(activity!!, data as CellsMessage)
    }
}
