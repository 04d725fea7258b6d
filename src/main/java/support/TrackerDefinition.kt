package support

import alravel.ReceiptAction
import app.reaction.Reaction

/** The file feature's conditions on a page's file operation ([kind] 10: a monthly statement, 11: terms and conditions). */
class TrackerDefinition(val kind: Int) : Reaction.Filter {
    override fun test(data: Any?): Boolean = when (kind) {
        10 -> data is ReceiptAction.PathAction
        else -> data is ReceiptAction.NamedAction
    }
}
