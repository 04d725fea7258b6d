package app.dispatch

import io.reactivex.rxjava3.subjects.Subject

/**
 * Hands on the reactions that waited for permissions: those all granted on [readyStream], the
 * others on [blockedStream]. While the page is not [active] the last one waits as [pending].
 */
class ReactionDispatcher {
    lateinit var readyStream: Subject<PendingReaction>
    lateinit var blockedStream: Subject<PendingReaction>

    @JvmField
    var active = false

    @JvmField
    var pending: PendingReaction? = null

    fun post(reaction: PendingReaction) {
        if (!active) {
            pending = reaction
        } else if (reaction.blockers.isEmpty()) {
            readyStream.onNext(reaction)
        } else {
            blockedStream.onNext(reaction)
        }
    }
}
