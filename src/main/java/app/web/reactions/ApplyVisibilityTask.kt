package app.web.reactions

import ui.menu.SlideMenuViewModel

/** Applies the drawer's visibility through the controller once the screen's layout exists. */
class ApplyVisibilityTask(
    private val controller: IxleNiaController,
    private val drawer: SlideMenuViewModel,
    private val enabled: Boolean
) : Runnable {
    override fun run() = controller.applyVisibility(drawer, enabled)
}
