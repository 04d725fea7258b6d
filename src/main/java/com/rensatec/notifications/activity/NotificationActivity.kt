/*
 * Routes an opened notification to its destination. Each resume or new intent queues a main-thread
 * coroutine that reads the current intent. That coroutine then handles a shortcut, passes resolved
 * deeplink parameters to the view model, or relaunches the app's launcher activity and finishes. A
 * launch handler observes the view model's deep link state from onCreate and reacts to the
 * results. On a new intent the activity's intent is replaced before it is read.
 */
package com.rensatec.notifications.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import actions.ActionQueue
import app.deeplink4.DeeplinkConfig
import app.deeplink4.resolve
import app.notification.detail.DetailUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.landing.viewmodel.ActivityNavigator
import app.notifications.data.DeepLinkInfo
import notification.nocommercial.NotificationLaunchHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.deeplink5.DeeplinkQualifiers
import app.cells.host.CacheRegistry
import app.storage5.UserSessionPreferences
import app.web.WebBridge

/**
 * Represents the activity on which a notification is open and will be redirected to the corresponding one.
 */
class NotificationActivity : AppCompatActivity() {

  companion object {
    const val FLAG_NONE = 0
  }

  /**
   * Built on first use, with a web controller looked up in CacheRegistry by its fixed id.
   */
  private val navigator by lazy {
    val controller = CacheRegistry.get<WebBridge>("component-id-cells-web-controller")
    ActivityNavigator(this, controller)
  }

  private val userSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<UserSessionPreferences>()
  }

  private val actionQueue: ActionQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<ActionQueue>()
  }

  /**
   * Internal view model interface
   */
  private val viewModel: DetailUseCase by viewModel { parametersOf(hashCode()) }

  /**
   * Method launch in the activity startup
   *
   * @param savedInstanceState Any instance state.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The observer is bound to this activity's lifecycle, so it only receives updates while the
    // activity is active.
    viewModel.deepLinkState.observe(this, NotificationLaunchHandler(this))
  }

  /**
   * Allow to launch the Main activity.
   *
   * @param extras Any incoming intent extras.
   */
  fun launchMainOrFinish(extras: Bundle, forceLaunch: Boolean = false) {
    // If the activity is neither task root nor forced, it only finishes and returns to the task
    // beneath it.
    if (isTaskRoot || forceLaunch) {
      // When forced while not root and the session flag says logged in, it opens the route instead
      // of relaunching.
      if (!isTaskRoot && forceLaunch && userSession.preferences.getBoolean("user-is-logged", false)) {
          navigator.startRoute("ixlenia")
      } else {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
          it.putExtras(extras)
          // NEW_TASK with CLEAR_TASK discards the current task so the launcher activity starts
          // fresh with the extras.
          it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          startActivity(it)
        }
      }
    }
    // Runs in every branch, including when the package has no launch intent.
    finish()
  }

  /**
   * On launch event it handle the intent and the notification corresponding one.
   */
  override fun onResume() {
    super.onResume()
    // Work is deferred through the action queue and runs in lifecycleScope, so it is cancelled
    // when the activity is destroyed.
    actionQueue.execute {
      lifecycleScope.launch(Dispatchers.Main) {
        handleResume(this@NotificationActivity)
      }
    }
  }

  /**
   * Handles a new incoming intent.
   *
   * @param intent Any intent .
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    actionQueue.execute {
      lifecycleScope.launch(Dispatchers.Main) {
        handleNewIntent(intent,this@NotificationActivity)
      }
    }

  }

  private fun NotificationActivity.handleResume(view: NotificationActivity) {
    view.handleIntent()
  }

  private fun NotificationActivity.handleNewIntent(
    intent: Intent?,
    context: NotificationActivity
  ) {
    // The intent is replaced first so that handleIntent reads the new extras, not the ones the
    // activity started with.
    context.intent = intent
    context.handleIntent()
  }

  internal fun handleIntent() {
    val extras = intent.extras;
    val shortcutId = extras?.getString("extra_shortcut_id")
    if(shortcutId!=null) {
        // Acts only when a shortcut manager value and a shortcut exist; otherwise this branch does
        // nothing.
        viewModel.shortcutManager.value?.getShortcut()?.let {
          viewModel.sendShortcutId.value?.transform(shortcutId)
          viewModel.requestHandler.handle(it)
          viewModel.deepLinkState.value = DeepLinkInfo(true, false)
        }
    } else {
      val dl4Config: DeeplinkConfig = get<DeeplinkConfig>(DeeplinkQualifiers.deeplinkConfigQualifier)
      // The intent is resolved against the injected deeplink config and the calling package, and
      // null means no deeplink matched.
      val params = intent.resolve(dl4Config, callingPackage)
      if (params != null) {
        viewModel.handleDeeplink(params)
      } else {
        // Passes empty extras, so a relaunch carries no notification data.
        launchMainOrFinish(Bundle.EMPTY)
      }
    }
  }
}
