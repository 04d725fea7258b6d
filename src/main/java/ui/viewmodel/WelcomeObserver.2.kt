package ui.viewmodel

import android.util.Pair
import androidx.lifecycle.Observer
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import loader.LoaderAnimation

// The rest of the merged WelcomeObserver (WelcomeObserver.kt holds kind 1, the welcome header's
// description): kind 0 (the loader's animation) and the others (the FIDO registration screen).
@Suppress("UNCHECKED_CAST")
class WelcomeObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as LoaderView
                val animationName = value as String
                val current = view.animation
                val context = view.context
                // Resolves the animation resource by its name
                val identifier = context.resources.getIdentifier(animationName, "anim", context.packageName)
                // Only the primary animation changes; the secondary id is kept from the current
                // one.
                view.animation = LoaderAnimation(identifier, current.secondaryId)
            }
            else -> FidoRegisterFragment.f(target as FidoRegisterFragment, value as Pair<*, *>?)
        }
    }
}
