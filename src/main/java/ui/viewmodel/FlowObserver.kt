package ui.viewmodel

import android.util.Pair
import androidx.lifecycle.Observer
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.component.ui.welcome.footer.WelcomeFooter
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import usertype.IxleNiaUserTypeBinder
import usertype.OnClickHandler
import usertype.OnProfileSelectedHandler
import usertype.ShowMessageHandler
import userselection.UserSelection

// Observer shared by several screens; [kind] selects what [target] does with the new value.
@Suppress("UNCHECKED_CAST")
class FlowObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Kinds 0 to 3 are fixed; any other kind goes to the token deregistration handler.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as LoaderView
                // Each map is one message; hidden ones are dropped, so steps can be shorter than
                // messages.
                val messages = value as List<Map<String, Any?>>
                // Visible message properties become the stepper's step texts
                val steps = messages
                    .map { PropertiesHelper.Property.fromMap(it) }
                    .filter { !it.hidden }
                    .map { PropertiesHelper.resolveText(view.context, it) }
                // Replacing the steps does not reset the stepper's index.
                view.viewModel.steps = steps
            }
            1 -> (target as WelcomeFooter).setTopButtonConfig(value as Map<String, Any?>?)
            2 -> {
                val binder = target as IxleNiaUserTypeBinder
                // A null selection, or any other subtype, opens no modal.
                val selection = value as UserSelection?
                if (selection is UserSelection.UserRemembered) {
                    val factory = binder.optionsFactory.value
                    val activity = binder.activity
                    // The remembered user modal offers two actions: choosing a profile and
                    // continuing.
                    factory.createRememberedUserModal(activity, selection.user, selection.displayName)
                        .setSecondaryListener(OnProfileSelectedHandler(binder))
                        .setPrimaryListener(OnClickHandler(binder))
                        .show(activity.supportFragmentManager, "rememberedModal")
                } else if (selection is UserSelection.UserNew) {
                    val factory = binder.optionsFactory.value
                    val activity = binder.activity
                    // The new user modal offers only the primary action.
                    factory.createNewUserModal(activity, selection.displayName)
                        .setPrimaryListener(ShowMessageHandler(binder))
                        .show(activity.supportFragmentManager, "newUserModal")
                }
            }
            3 -> {
                // The target must be a single-argument function; null values are never forwarded
                // to it.
                val observer = target as (Any) -> Any?
                if (value != null) {
                    observer(value)
                }
            }
            else -> TokenDeregistrationFragment.n(target as TokenDeregistrationFragment, value as Pair<*, *>?)
        }
    }
}
