package webcomponent

import action.ActionKey

/** The actions of the web screen ("ixlenia") and its view model that the controller routes. */
object CellsWebComponent {
    @JvmField val INPUT_EVENT = ActionKey<Any?>("ixlenia-input")
    @JvmField val SESSION_VIEW_MODEL = ActionKey<Any?>("session-view-model")
    @JvmField val RESET_EVENT = ActionKey<Any?>("reset")
}
