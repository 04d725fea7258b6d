package handlers

import androidx.lifecycle.Observer
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import snackbar.SnackbarState

/** Shows or hides the web screen's snack bar as its view model's state says (connectivity, messages). */
class EffectHandler(private val activity: IxleNiaActivity) : Observer<SnackbarState> {
    override fun onChanged(value: SnackbarState) {
        activity.showSnackbar(value)
    }
}
