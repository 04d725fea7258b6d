package handlers

import androidx.lifecycle.Observer
import app.landing.viewmodel.Router
import app.launcher2.ActionLauncherImpl
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import event.ConsumableEvent
import navigation2.IxleNiaEffect

/**
 * Acts on the web screen's one-shot effects: a native route opens its screen, a phone opens the
 * dialer, a modal (ShowModal) opens through the screen's events handler (quavino.QuaviNoView).
 */
class NavigationHandler(private val activity: IxleNiaActivity) : Observer<ConsumableEvent<IxleNiaEffect>> {
    override fun onChanged(value: ConsumableEvent<IxleNiaEffect>) {
        when (val effect = value.consume()) {
            is IxleNiaEffect.NativeNavigation ->
                Router.navigate(activity, effect.route.route, effect.route.animation, parcel = effect.route.parcel)
            is IxleNiaEffect.OpenDialer -> ActionLauncherImpl(activity).dialPhone(effect.phone)
            is IxleNiaEffect.ShowModal -> activity.eventsHandler.showModal(effect.modal)
            else -> Unit
        }
    }
}
