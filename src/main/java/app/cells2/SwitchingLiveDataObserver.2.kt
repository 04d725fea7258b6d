package app.cells2

import android.content.Context
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.OperationResult
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import com.dorrotro.android.client.utils.ActivityProxy
import app.config.ui.AccessibilityConfig
import pf.AnimationRef

/** The rest of the merged SwitchingLiveDataObserver (SwitchingLiveDataObserver.kt holds kinds 0 and 3). */
class SwitchingLiveDataObserver(val target: Any?, val which: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The which value must match the target and value types given at construction. A mismatch
        // only throws ClassCastException when the first change arrives.
        when (which) {
            1 -> CellsEditText.onAccessibilityConfigChanged(target as CellsEditText, value as AccessibilityConfig)
            2 -> {
                val view = target as LoaderView
                val animationName = value as String
                val current = view.animationRef
                val context: Context = view.context
                // Resolve the animation resource by its name among the app's "anim" resources
                val identifier = context.resources.getIdentifier(animationName, "anim", context.packageName)
                // Keeps the current style resource and swaps only the animation. getIdentifier
                // returns 0 when no anim resource has that name.
                view.animationRef = AnimationRef(current.styleRes, identifier)
            }
            4 -> TokenDeregistrationFragment.g(target as TokenDeregistrationFragment, value as Pair<*, *>)
            5 -> FidoRegisterFragment.l(target as FidoRegisterFragment, value as OperationResult)
            else -> ActivityProxy.d(target as AppCompatActivity, value as ActivityProxy.IActivityCommand)
        }
    }
}
