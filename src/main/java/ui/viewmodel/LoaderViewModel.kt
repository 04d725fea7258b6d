package ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

class LoaderViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts false so observers see a hidden loader before anyone sets it.
     */
    val loaderVisible = MutableLiveData<Boolean>().apply { value = false }

    fun setLoaderVisible(visible: Boolean){
        loaderVisible.value = visible
    }
}
