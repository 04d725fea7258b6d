/*
 * Runs the notification activity's creation sequence: it preloads view-model data, sets the
 * binding root as content, wires the detail list and close button, then registers observers and
 * ends by resolving the launching intent as a deeplink. The `scope` property must be assigned
 * before invoke, because its hash code is dispatched first and an unset lateinit throws.
 */
package com.rensatec.notifications.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.deeplink4.DeeplinkConfig
import deeplink.resolve
import di.DeeplinkQualifiers
import app.inject.BiometricsPromptFactory
import kotlinx.coroutines.CoroutineScope
import notification.nocommercial.AuthResultHandler
import notification.nocommercial.NotificationViewRenderer
import notification.nocommercial.ObserversSetupCoroutine
import notification.nocommercial.RestartOrFinishHandler
import scope.getScope
import ui.login.ViewClickListener

class OnCreateCoroutine(private val activity: NotificationNoCommercialActivity) {
    lateinit var scope: CoroutineScope

    suspend operator fun invoke() = run {
        activity.detailViewModel().dispatchAction(scope.hashCode())
        activity.detailViewModel().preloadData()
        activity.setContentView(activity.binding().root)
        // Lottie animations are set on the biometric loader during setup, before any observer can
        // deliver data.
        activity.biometricLoader.apply {
            lottieAnimations = BiometricsPromptFactory.getLottieAnimations()
        }
        // DETAIL LIST CONFIGURATION
        activity.binding().detailList.apply {
            adapter = activity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        activity.setLoading(true)
        activity.binding().btnCloseNotification.setOnClickListener(ViewClickListener(activity, 12))

        // launchWhenCreated starts ObserversSetupCoroutine in its own coroutine, so it may suspend
        // while the remaining lines here go on.
        activity.lifecycleScope.launchWhenCreated {
            ObserversSetupCoroutine(activity).invoke()
        }
        // Each LiveData's handler is wrapped in ObserverWrapper and tied to the activity's
        // lifecycle.
        activity.detailViewModel().notificationLiveData.observe(activity, NotificationNoCommercialActivity.ObserverWrapper(NotificationViewRenderer(activity)))
        activity.detailViewModel().navigationLiveData.observe(activity, NotificationNoCommercialActivity.ObserverWrapper(RestartOrFinishHandler(activity)))
        activity.detailViewModel().actionLiveData.observe(activity, NotificationNoCommercialActivity.ObserverWrapper(AuthResultHandler(activity)))
        // Deeplink handling comes last, after every observer is registered; the config is taken
        // from the activity's scope under the CONFIG qualifier.
        NotificationNoCommercialActivity.handleDeeplink(
            activity,
            resolve(
                activity.intent,
                getScope(activity).get(null, DeeplinkConfig::class, DeeplinkQualifiers.CONFIG) as DeeplinkConfig,
                null
            )
        )
    }
}
