/*
 * Maps web load states onto the activity: idle shows the loader, loaded clears the toolbar title
 * and message, and other states change nothing.
 */
package app.webapp.viewmodel

import app.navigate.WebLoadState
import com.rensatec.glomohybrid.webapp.WebAppActivity

class ConfigWebAppJob(private val activity: WebAppActivity) {

    suspend operator fun invoke(state: WebLoadState) {
        when(state){
            is WebLoadState.Idle -> {
                activity.loaderComponent.value.setLoaderVisible(true)
            }
            is WebLoadState.Loaded -> {
                activity.updateToolbar(title = null, message = null)
            }
            else ->{}
        }
    }
}
