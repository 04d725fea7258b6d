package ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class LoaderViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts false so observers see a hidden loader before anyone sets it.
     */
    val loaderVisible = MutableLiveData<Boolean>().apply { value = false }

    /** Whether the loader covers the screen (the landing locks it while it has no state to show). */
    var isLocked: Boolean
        get() = loaderVisible.value == true
        set(value) = setLoaderVisible(value)

    fun setLoaderVisible(visible: Boolean){
        loaderVisible.value = visible
    }

    /** Sets each animation as the property of its name; the spinner plays the one of "lottie". */
    fun registerAnimations(animations: Map<String, String>) {
        animations.forEach { (name, animation) -> setValue(name, animation) }
    }
}
