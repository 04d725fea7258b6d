/*
 * Maps each show-info command name to the factory that serves it. The registry also holds the
 * snack-bar image map and the platform presenter as public fields.
 */
package showinfo.plugin

import app.actions2.ContactsFactory
import app.actions2.ContactsSearchFactory
import app.actions2.PhoneFactory
import app.actions2.ShareFactory
import app.factories.HideFactory
import app.notify2.ShowInfoPlatform
import app.plugin.factory.AnalyticsCommandFactory
import command.Action2

class ShowInfoHandlerRegistry(
    val snackBarImages: Map<String, Int>,
    val infoHandler: ShowInfoPlatform
) : Action2() {

    /**
     * Toast, snackbar, notification, hide and tooltip factories get this registry, so they can
     * reach its image map and presenter.
     */
    init {
        register(
            "toast",
            ContactsFactory(this, 3)
        )
        register(
            "snackbar",
            PhoneFactory(this, 3)
        )
        register(
            "notification",
            ShareFactory(this, 1)
        )
        register(
            "hide",
            HideFactory(this, 1)
        )
        // This entry alone gets no registry reference, only its numeric argument.
        register("shownativelistmodal", AnalyticsCommandFactory(24))
        register(
            "tooltip",
            ContactsSearchFactory(this, 4)
        )
    }
}
