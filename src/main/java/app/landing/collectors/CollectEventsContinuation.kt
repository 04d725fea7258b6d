/*
 * Turns each one-time effect from the landing view model into an action on the activity. The
 * activity acts on routes, web views, snackbars, modals, external events, enterprise login and
 * section removal. Some effects loop back into the view model as actions, such as resuming held
 * navigation when no plugin takes a route. Section removal fades the section out while the views
 * below slide up by its height, then hands the rest to an animator listener.
 */
package app.landing.collectors

import adapter.SectionRemoveListener
import adapter.SectionRemovedCallback
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import modal.changeuser.ConfirmChangeUserAction
import modal.changeuser.OpenLinkAction
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import app.update.DeeplinkPayload
import quavino.FullScreenModalFragment
import kotlinx.coroutines.launch
import presenter.runExternalEvent

/**
 * Collects and handles one-time events ([LandingEffect]) emitted by the view model. Each event type
 * triggers a corresponding UI action such as navigation, snackbar, or modal display.
 */
suspend fun LandingActivity.`collectEvents`() {
    // Effects are handled one at a time in emission order, and only the external event branch
    // starts its own coroutine, so every other branch finishes before the next effect is taken.
    viewModel.effects.collect { effect ->
        when (effect) {
            is LandingEffect.OpenRoute -> {
                val route = effect.route
                // The predicate calls prepare() on every plugin it tests before it compares the
                // route, so plugins are prepared up to the first match. Only the route
                // "melvaVoGenerator" can match, and then the first plugin is picked.
                val plugin = navigationRouter.plugins.firstOrNull { it.prepare(); route == "melvaVoGenerator" }
                // A matching, available plugin sends nothing here; otherwise the held navigation
                // resumes, so any route other than melvaVoGenerator always resumes it.
                if (plugin == null || !plugin.isAvailable(this@collectEvents)) {
                    this@collectEvents.viewModel.reduce(LandingAction.ResumePendingNavigation)
                }
            }
            is LandingEffect.OpenWebView -> {
                navigationRouter.openWebView(this@collectEvents, effect)
            }
            is LandingEffect.ShowSnackbar -> {
                this@collectEvents.showSnackbar(effect.message)
            }
            is LandingEffect.ShowModal -> {
                val modals = changeUserModals.value
                val modal = effect.modal
                // Only these three payload kinds are shown through a fragment built from a config;
                // a change-user result goes to the modals view with its payload, and any other
                // payload reaches showModal as null.
                if (modal is DeeplinkPayload.FullScreenModalPayload || modal is DeeplinkPayload.InfoModalPayload || modal is DeeplinkPayload.ErrorModalPayload) {
                    val modalChangeUser = modals.modalChangeUser
                    val activity = modals.activity
                    val config = modalChangeUser.createConfig(activity, modal)
                    // A null config means no modal is shown and no action is sent.
                    if (config != null) {
                        val fragment = FullScreenModalFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("config", config)
                        fragment.arguments = bundle
                        fragment.onConfirm = ConfirmChangeUserAction(modals)
                        fragment.onInfoListener = OpenLinkAction(modals)
                        // The config's id is the fragment's tag.
                        fragment.show(activity.supportFragmentManager, config.id)
                    }
                } else if (modal is DeeplinkPayload.ChangeUserResult) {
                    modals.showModal(modal)
                } else {
                    modals.showModal(null)
                }
            }
            is LandingEffect.ExternalEvent -> {
                val router = inAppUpdatesRouter.value
                // The external event runs in the in-app updates router's scope, so it outlives
                // neither that scope nor blocks this collector.
                router.launch {
                    runExternalEvent(effect, router, this@collectEvents)
                }
            }
            is LandingEffect.RequestEnterpriseLogin -> {
                this@collectEvents.viewModel.reduce(LandingAction.EnterpriseLogin)
            }
            is LandingEffect.RemoveSection -> {
                val adapter = landingAdapter
                val scrollView = binding.landingScroll
                val section = effect.section
                val scrollView2 = adapter.sectionLayout
                // The section list is copied before the animation starts, and the copy goes to the
                // removal listener.
                val mutableList = adapter.sections.toMutableList()
                val map = adapter.sectionViewMap
                val onSectionRemovedCallback = SectionRemovedCallback(adapter)
                val viewGroup = map.get(section)
                // A section with no view in the map gets no animation and no listener.
                if (viewGroup != null) {
                    val linearLayout = scrollView2.container
                    val indexOfChild = linearLayout.indexOfChild(viewGroup)
                    val height = viewGroup.height
                    val animatorSet = AnimatorSet()
                    val objectAnimatorOfFloat = ObjectAnimator.ofFloat(viewGroup, "alpha", 1.0f, 0.0f)
                    val arrayList = ArrayList<Animator>()
                    // Every child after the removed one slides up by its height: removing index 2
                    // of 5 children with a height of 120 px moves children 3 and 4 from 0 to -120
                    // px. When the removed view is the last child, only the fade runs.
                    var i = indexOfChild + 1
                    val childCount = linearLayout.childCount
                    if (i < childCount) {
                        do {
                            val animatorOfFloat = ObjectAnimator.ofFloat(linearLayout.getChildAt(i), "translationY", 0.0f, -height.toFloat())
                            arrayList.add(animatorOfFloat)
                            i++
                        } while (i < childCount)
                    }
                    animatorSet.playTogether(objectAnimatorOfFloat, *arrayList.toTypedArray())
                    animatorSet.duration = 300L
                    // The listener receives the scroll view, the height, the removed view with its
                    // former index, the map, the copied list and the callback; nothing in this
                    // branch changes the layout after the animation.
                    animatorSet.addListener(SectionRemoveListener(scrollView, height, scrollView2, viewGroup, map, section, mutableList, indexOfChild, onSectionRemovedCallback))
                    animatorSet.start()
                }
            }
        }
    }
}
