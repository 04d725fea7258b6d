/*
 * Public contract turning an activity and a DeeplinkPayload into a FullScreenModalConfig, or null.
 */
package app.modal

import androidx.fragment.app.FragmentActivity
import app.update.DeeplinkPayload
import com.rensatec.glomohybrid.ui.modals.models.FullScreenModalConfig

interface ModalConfigProvider {
    fun createConfig(context: FragmentActivity, modalType: DeeplinkPayload): FullScreenModalConfig?
}
