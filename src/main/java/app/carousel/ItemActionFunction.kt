/*
 * Dispatches one single-argument callback class to five behaviours chosen by type, casting target
 * and the argument to whatever that branch expects, so a mismatched pair throws
 * ClassCastException. Each branch either stores a value, updates a view, or emits or fires an
 * event.
 */
package app.carousel

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.ui.component.menu.SlideMenuView
import app.location2.FusedLocationSource
import result.Result2
import app.velroto.VelroToListAdapter
import velroto.NativeListModalViewModel

/**
 * Single-argument callback shared by several call sites; [type] selects the behaviour
 * and [target] is the object it acts on.
 */
class ItemActionFunction(
    val target: Any,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (type) {
            // it must be LayoutCoordinates and target a MutableState<Int>.
            0 -> {
                // Stores the measured width of the positioned item.
                (target as MutableState<Int>).value = (it as LayoutCoordinates).size.width
            }
            // target must be a LoaderView and it a String.
            1 -> {
                LoaderView.updateMessageWithAnimation(target as LoaderView, it as String)
            }
            2 -> {
                val source = target as FusedLocationSource
                // The argument may be null, and a null location is turned into a Failure.
                val location = it as Location?
                if (location != null) {
                    // tryEmit's Boolean result is ignored, so an emission the flow cannot take is
                    // dropped.
                    source.locationFlow.tryEmit(Result2.Success(location))
                } else {
                    source.locationFlow.tryEmit(Result2.Failure(Throwable("Failed to get location")))
                }
            }
            // Forwards the tapped Item to the adapter's view model under ON_TAPPED_KEY.
            3 -> {
                (target as VelroToListAdapter).viewModel.fire(
                    NativeListModalViewModel.ON_TAPPED_KEY,
                    it as Item
                )
            }
            else -> {
                (target as SlideMenuView).setState(it as String)
            }
        }
    }
}
