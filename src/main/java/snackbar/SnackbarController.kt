package snackbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Holds what a screen's snack bar shows: hidden until a spec is shown. */
class SnackbarController {

    private val _state = MutableLiveData<SnackbarState>(SnackbarState.Hidden)
    val state: LiveData<SnackbarState> = _state

    fun showSnackbar(snackbarSpec: SnackbarSpec) {
        _state.value = SnackbarState.SnackbarStateShow(snackbarSpec)
    }
}
