package callbacks

import android.app.Activity
import app.reaction.Reaction
import com.rensatec.cellscore.web.data.CellsMessage
import router.MessageRouter

/**
 * The web screen's reaction with the page's activity (its [kind]): 10, a message of the web
 * content goes to the Cells dispatcher, which routes it to its handler.
 */
class SelectorReaction(val kind: Int) : Reaction.Handler {
    override fun onReaction(activity: Activity?, component: Any?, data: Any?) = when (kind) {
        10 -> (component as MessageRouter).dispatch(activity, data as CellsMessage)
        else -> throw IllegalArgumentException("No dispatcher reaction $kind")
    }
}
