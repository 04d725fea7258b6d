package app.util4

import app.reaction.ReactionAction

/**
 * Disposes in list order; an exception from one dispose stops the rest.
 */
fun List<ReactionAction>.disposeAll() {
    forEach { it.dispose() }
}
