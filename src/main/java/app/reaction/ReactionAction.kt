package app.reaction

/** Binds the reactions of a screen or a component to their channels, and lets them go again. */
interface ReactionAction {

    /** Sets up the reactions. */
    fun bind()

    /** Releases what [bind] set up; nothing by default. */
    fun dispose() {}
}
