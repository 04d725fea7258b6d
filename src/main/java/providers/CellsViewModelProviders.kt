package providers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cells.host.CacheRegistry
import app.viewmodel.BaseViewModel

/**
 * The view models of a screen's native components, one per component id. Each is kept by the
 * screen's activity and registered in [CacheRegistry] under the activity's hash code and the id,
 * where the activity reads its components (a loader, a stepper) back; a component's view model keeps that id,
 * under which its actions reach the screen's pages.
 */
object CellsViewModelProviders {

    @JvmStatic
    fun <T : ViewModel> of(context: Context, modelClass: Class<T>, id: Int): T {
        val activity = activityOf(context)
        val owner = activity as? ViewModelStoreOwner
            ?: throw IllegalStateException("No view model store behind $context")
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        val viewModel = ViewModelProvider(owner, factory)[id.toString(), modelClass]
        CacheRegistry.register(id.toString(), activity.hashCode(), viewModel)
        (viewModel as? BaseViewModel)?.componentId = id.toString()
        return viewModel
    }

    private fun activityOf(context: Context): Activity {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        throw IllegalStateException("No activity behind $context")
    }
}
