package com.rensatec.glomohybrid.splash.presentation.view

import app.action2.Action2
import splash.CollectEventsLambda
import androidx.lifecycle.lifecycleScope

/**
 * Splash setup run when SplashActivity is created: registers the screen, seeds the actions the
 * splash waits for, listens for the network error fragment result and starts the splash flow.
 */
class OnCreateCoroutine(private val activity: SplashActivity) {

    /**
     * Runs once per activity creation; the activity's hash code is what registers this screen with
     * the view model.
     */
    fun run() {
        activity.apply {
            splashViewModel.also {
                it.registerScreen(activity.hashCode())
                val initialisedActions = it.actionTracker.pendingActions
                // The app's one tracker may still await another screen's actions (the web screen's
                // app-ready): a launch waits on its own, as the first one does.
                initialisedActions.clear()
                // The splash waits on each seeded action; an AnyAction is satisfied by whichever
                // of its listed outcomes arrives first.
                initialisedActions.addAll(
                        arrayOf<Action2>(
                                Action2.JustAction("screen-loaded"),
                                Action2.JustAction("action-fetch-feature-flags"),
                                Action2.JustAction("action-create-session"),
                                Action2.AnyAction(listOf("get-settings-success", "get-settings-error")),
                                Action2.AnyAction(listOf("action-rooted", "action-not-rooted")),
                                Action2.AnyAction(listOf("action-deeplink-read", "action-deeplink-not-read"))
                        )
                )
                // Biometric login adds its own awaited actions, so the splash also waits for them.
                initialisedActions.addAll(
                        it.biometricLoginViewModel.initialActions().toTypedArray()
                )
                // The screen is already loaded at this point, so it is no longer awaited
                initialisedActions.firstOrNull { action -> action.matches(listOf("screen-loaded")) }
                        ?.let { action -> initialisedActions.remove(action) }
            }
            // The listener is tied to this activity's lifecycle, so results are delivered only
            // while it is active and it is removed on destroy.
            supportFragmentManager.setFragmentResultListener("key_network_error_fragment", this) { _, result ->
                onNetworkErrorResult(result)
            }
            startSplashFlow()
            // Event collection starts after the flow is kicked off and pauses while the lifecycle
            // is below CREATED.
            lifecycleScope.launchWhenCreated {
                CollectEventsLambda(activity).invoke()
            }
        }
    }
}
