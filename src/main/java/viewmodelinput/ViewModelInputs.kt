package viewmodelinput

import action.ActionKey

/** The actions of the web screen's view model ("cells-web-view-model") that the page maps onto channels. */
object ViewModelInputs {
    @JvmField val SAVED_URL_VIEW_MODEL = ActionKey<Any?>("saved-url")
}
