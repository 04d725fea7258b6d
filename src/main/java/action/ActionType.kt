package action

/** Actions that the web screen's reactions send for a component (the name is guessed: no other file holds it). */
object ActionType {
    /** The web screen's view model ("cells-web-view-model") was reset at logout; its input is true. */
    @JvmField val RESET_CELLS_WEB_VIEW_MODEL = ActionKey<Boolean>("reset-cells-web-view-model")
}
