package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.component.ui.loader.LoaderSpinnerComponent

class LoaderVisibilityObserver<T> (private val spinner: LoaderSpinnerComponent) : Observer<T>{

    /**
     * Shows [spinner] when the new value is true and hides it otherwise.
     *
     * @param t The new value, expected to be a Boolean
     */
    override fun onChanged(t: T) {
        // A non-Boolean value throws ClassCastException; a null value throws as well.
        if (t as Boolean) spinner.show() else spinner.hide()
    }
}
