/*
 * Observable delegate for a nullable RememberedUser that starts as null. afterChange runs after
 * every assignment, once the new value is stored, and receives both the old and the new value.
 */
package login.viewmodel

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import user.RememberedUser

class ObservedUserStateProperty(private val viewModel: LoginGlobalViewModel) : ObservableProperty<RememberedUser?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: RememberedUser?, newValue: RememberedUser?) {
        val shouldHandleMetadata = oldValue != newValue || newValue == null
        if (shouldHandleMetadata) {
            // No further action is taken on a change.
        }
    }
}
