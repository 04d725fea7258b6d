package page

/** A registrar of the web page's reactions whose one method is [register] (its binding). */
interface ReactionAction : app.reaction.ReactionAction {
    fun register()

    override fun bind() = register()
}
