package app.reaction

/** Binds the reactions of a screen or a component to their channels. */
interface ReactionAction {

    /** Sets up the reactions. */
    fun bind()

    /**
     * The name the pages call the one method by (app.util4.disposeAll, as a page's initComponents
     * runs its registrars): it sets the reactions up.
     */
    fun dispose() = bind()
}
