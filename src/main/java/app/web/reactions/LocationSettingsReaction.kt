package app.web.reactions

import android.content.Intent
import android.provider.Settings
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import events.EventHandler

/**
 * Opens the system location settings screen; msg must be a IxleNiaActivity or the cast throws.
 */
class LocationSettingsReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, webResult: P) {
        webResult as Void?
        (msg as IxleNiaActivity).startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
