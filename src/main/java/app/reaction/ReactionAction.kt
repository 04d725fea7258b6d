package app.reaction

/** Binds the reactions of a screen or a component to their channels. */
interface ReactionAction {

    /** Sets up the reactions. */
    fun bind()
}
