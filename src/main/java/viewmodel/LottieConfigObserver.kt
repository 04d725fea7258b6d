package viewmodel

import androidx.lifecycle.Observer
import com.rensatec.component.ui.loader.LoaderSpinnerComponent

/** Loads each animation that the loader's view model names into [spinner]; a null name is skipped. */
class LottieConfigObserver(private val spinner: LoaderSpinnerComponent) : Observer<String?> {
    override fun onChanged(value: String?) {
        value?.let { spinner.setConfig(it) }
    }
}
