/*
 * Reacts to the splash view model's deep link events: a navigate event routes onward from the
 * splash screen, and a handled event marks the activity's intent.
 */
package splash

import androidx.core.os.bundleOf
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CollectEventsLambda(private val activity: SplashActivity) {
    /**
     * Suspends while the events are collected, and returns only when that collection ends.
     */
    suspend fun invoke() {

        activity.splashViewModel
            .events
            .collect {
                when (it) {
                    DeepLinkState.Navigate -> {
                        // Navigation runs in a new main scope, so it is not tied to this
                        // collector's coroutine; the router gets a bundle marking the user as not
                        // legacy and is told to finish the splash activity.
                        MainScope().launch {
                            activity.splashRouter.value.navigateOnMain(
                                activity = activity,
                                bundle = bundleOf(
                                    "is_legacy_user" to false
                                ),
                                finishActivity = true
                            )
                        }
                    }
                    DeepLinkState.DeepLinkHandled -> {
                        // Sets the flag on the activity's own intent, so later readers of that
                        // intent can tell a deep link was handled.
                        activity.intent.putExtra("comesFromDeeplink", true)
                    }
                }
            }
    }
}
