package handlers

import androidx.lifecycle.Observer
import app.cells.host.CacheRegistry
import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import ui.viewmodel.LoaderViewModel

/** Hides the spinner that the web screen shows from its start once the view model is initialized. */
class InitializedHandler(private val activity: IxleNiaActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            (CacheRegistry.findForHost(activity.hashCode(), R.id.menuLoaderWeb.toString()) as LoaderViewModel?)
                ?.setLoaderVisible(false)
        }
    }
}
