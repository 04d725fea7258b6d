/*
 * Passes each LiveData change to a target, and the integer kind fixed at construction picks what
 * happens. Kind 1 gives a button configuration map to a WelcomeFooter. Kind 2 turns a
 * UserSelection into a remembered-user or new-user modal on the binder's activity. Kind 3 hands
 * any non-null value to a function target. Any other kind throws IllegalArgumentException. Target
 * and value are cast without checks, so a mismatched pair fails with ClassCastException when a
 * value arrives.
 */
package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.footer.WelcomeFooter
import usertype.IxleNiaUserTypeBinder
import usertype.OnClickHandler
import usertype.OnProfileSelectedHandler
import usertype.ShowMessageHandler
import userselection.UserSelection

// Observer shared by several screens; [kind] selects what [target] does with the new value.
// Kind 0 (the loader's steps) and the others above 3 (the token deregistration screen) stand in
// FlowObserver.2.kt.
@Suppress("UNCHECKED_CAST")
class FlowObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as WelcomeFooter).setTopButtonConfig(value as Map<String, Map<String, String>>)
            2 -> {
                val binder = target as IxleNiaUserTypeBinder
                // A null selection, or a selection of another subtype, shows no modal.
                val selection = value as UserSelection?
                if (selection is UserSelection.UserRemembered) {
                    val factory = binder.optionsFactory.value
                    val activity = binder.activity
                    // State changes and clicks in this modal both go back to the binder, and the
                    // modal is shown under the tag "rememberedModal".
                    factory.createRememberedUserModal(activity, selection.user, selection.selectedOption)
                        .withStateListener(OnProfileSelectedHandler(binder))
                        .withAction(OnClickHandler(binder))
                        .show(activity.supportFragmentManager, "rememberedModal")
                } else if (selection is UserSelection.UserNew) {
                    val factory = binder.optionsFactory.value
                    val activity = binder.activity
                    // A new user's modal reports state changes only, through ShowMessageHandler,
                    // and has no click action.
                    factory.createNewUserModal(activity, selection.selectedOption)
                        .withStateListener(ShowMessageHandler(binder))
                        .show(activity.supportFragmentManager, "newUserModal")
                }
            }
            3 -> {
                val observer = target as (Any) -> Any?
                if (value != null) {
                    observer(value)
                }
            }
            else -> throw IllegalArgumentException("No kind $kind in this part of FlowObserver")
        }
    }
}
