/*
 * Drives splash startup. It stores the activity, starts config handling and data loading
 * concurrently, marks the session logged in, and stores the mobile services flags as JSON. It then
 * starts the remembered-user load and waits for the splash. Because the body runs in
 * coroutineScope, the call returns only after its own launched children finish.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.deeplink4.DeeplinkResult
import user.storage.GsonProvider
import app.user.MobileServicesStorageInitializer
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import user.MobileServices

internal suspend fun SplashGlobalViewModel.runSplashFlow(
    activity: Activity, splashConfig: DeeplinkResult?
) = coroutineScope {
    // Set first so that loadRememberedUser, which reads this activity, sees the current one.
    biometricStateObserver.activity = activity

    launch {
        handleSplashConfig(splashConfig)
    }

    launch {
        loadSplashData()
    }

    // Third startup step; it has no work to do
    launch {
    }

    // Initialize the sessionState with logged_in
    sessionState.value.loggedIn = true

    // Store mobile services in storage
    val scope =
        (koinHolder as? KoinScopeComponent)?.scope ?: koinHolder.getKoin().scopeRegistry.rootScope
    val mobileServicesStorageInitializer = scope.get<MobileServicesStorageInitializer>()
    val callbacks = mobileServicesStorageInitializer.callbacks
    callbacks.onCancel()
    callbacks.onFailure()
    callbacks.onSuccess()
    val mobileServiceType = MobileServices(true, false, false)
    // A new Lazy is read at once, so GsonProvider runs on every call.
    val typeAdapterGson: Gson = lazy(GsonProvider).value
    mobileServicesStorageInitializer.storage.put("mobile_services", typeAdapterGson.toJson(mobileServiceType))

    // Handle remember me
    viewModelScope.launch {
        loadRememberedUser()
    }

    // After awaitSplash returns, the scope still waits for the config and data jobs.
    awaitSplash()
}
