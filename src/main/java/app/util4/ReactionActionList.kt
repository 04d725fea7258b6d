package app.util4

import app.reaction.ReactionAction

/**
 * Binds in list order; an exception from one bind stops the rest.
 */
fun List<ReactionAction>.bindAll() {
    forEach { it.bind() }
}
