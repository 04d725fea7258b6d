package app.cells2

import android.util.Pair
import androidx.lifecycle.Observer
import app.input.InputType
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import ui.viewmodel.LoaderStyle

/** The rest of the merged ViewStateObserver (ViewStateObserver.kt holds kinds 2 to 5). */
class ViewStateObserver(val target: Any?, val which: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any which other than 0 to 5 is handled as a FidoRegisterFragment pair (5 stands in
        // ViewStateObserver.kt).
        when (which) {
            0 -> CellsEditText.applyInputType(target as CellsEditText, value as InputType)
            1 -> {
                val view = target as LoaderView
                val type = value as String
                // Any string other than "spinner", including an unknown one, falls back to the
                // Loader style.
                val style = when (type) {
                    "spinner" -> LoaderStyle.Spinner
                    "loader" -> LoaderStyle.Loader
                    else -> LoaderStyle.Loader
                }
                // The view is restyled and invalidated only on a real change, so posting the same
                // style again does not redraw.
                if (style != view.loaderStyle) {
                    view.loaderStyle = style
                    view.applyLoaderStyle()
                    view.invalidate()
                }
            }
            else -> FidoRegisterFragment.h(target as FidoRegisterFragment, value as Pair<*, *>)
        }
    }
}
