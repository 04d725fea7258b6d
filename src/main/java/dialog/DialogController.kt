package dialog

/** What a page's session close asks of a screen's view model (events2.NavigationEventHandler's selector 7). */
interface DialogController {
    /** The dialog that the screen shows goes. */
    fun dismissDialog()
}
