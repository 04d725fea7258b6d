package app.callback

import app.dispatch.PendingReaction
import app.reaction.Reaction
import component.ComponentContext
import io.reactivex.rxjava3.functions.Consumer
import logging.cells.LogParams

/**
 * The page runtime's callbacks, one class told apart by [id]:
 * 0: a page channel's value reaches its component as the property [first] (the channel's bind);
 * 3: a reaction whose permissions were denied ([first] the page) is reported, not run.
 */
class DispatchCallback(@JvmField val first: Any?, @JvmField val id: Int) : Reaction.Action, Consumer<Any> {

    override fun execute(component: Any?, data: Any?) {
        when (id) {
            0 -> (component as? ComponentContext)?.setParams(mapOf(first as String to data))
            else -> throw IllegalStateException("DispatchCallback $id takes no reaction")
        }
    }

    override fun accept(value: Any) {
        when (id) {
            3 -> {
                val pending = value as PendingReaction
                (first as BaseReactivePage).reportEvent(
                    "permissionDenied",
                    LogParams.createParam(pending.reaction, "reaction"),
                    LogParams.createParam(pending.blockers, "permissions"),
                )
            }
            else -> throw IllegalStateException("DispatchCallback $id takes no value")
        }
    }
}
