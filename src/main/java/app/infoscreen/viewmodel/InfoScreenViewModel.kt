/*
 * View model for the info screen. It exposes a loading flag and a one-shot route result, which the
 * openWeb extension fills and activity observers consume. Its services are resolved lazily from
 * the given Koin holder.
 */
package app.infoscreen.viewmodel

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.webkit.WebSettings
import androidx.lifecycle.MutableLiveData
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.landing.viewmodel.Route
import app.navigate.NavigationFlowSource
import app.user.UserDataProvider
import app.webchannel.WebChannel
import cookies.AnalyticsEvent
import crash.CrashReporterWrapper
import event.ConsumableEvent
import org.koin.core.component.inject

class InfoScreenViewModel(viewModelComponentsProviders: KoinServiceHolder) : BaseActionViewModel() {
  val isLoading = MutableLiveData(false)
  val mutableResult: MutableLiveData<ConsumableEvent<Route>> = MutableLiveData()
  /**
   * This is the same object as mutableResult, so holders of result can also write to it.
   */
  val result: MutableLiveData<ConsumableEvent<Route>> = mutableResult

  /**
   * Resolved from Koin on the first access of value, not at construction; it is left public for
   * the openWeb extension.
   */
  val webFlowService: Lazy<NavigationFlowSource> = viewModelComponentsProviders.inject()
  private val crashReporter: Lazy<CrashReporterWrapper> = viewModelComponentsProviders.inject()
  private val userDataProvider: Lazy<UserDataProvider> = viewModelComponentsProviders.inject()
  private val analyticsTracker: Lazy<AnalyticsTracker> = viewModelComponentsProviders.inject()
  private val webChannel: Lazy<WebChannel> = viewModelComponentsProviders.inject()

  override fun getActionKey(): String = "infoscreen-view-model"

  /** Sends a screen's analytics event to the page through the analytics tracker. */
  fun dispatchEvent(event: AnalyticsEvent) = analyticsTracker.value.trackEvent(event)

  // Reports a crash saved in the bundle, tagged with the browser user agent
  fun reportPendingCrash(savedInstanceState: Bundle?) {
    // Reports only when the bundle holds a Throwable under this key; a missing bundle, a missing
    // key or any other type does nothing.
    crashReporter.value.also { cr ->
      val crash: Throwable? = (savedInstanceState?.getSerializable("pending_crash_to_be_send") as? Throwable)
      if (crash != null) {
        // The user agent is attached before marking and reporting, so that it travels with this
        // crash report.
        cr.reporter.setCustomKey("browser", WebSettings.getDefaultUserAgent(cr.context)!!)
        cr.reporter.markCriticalCrash()
        cr.reporter.report(crash)
      }
    }
  }
}
