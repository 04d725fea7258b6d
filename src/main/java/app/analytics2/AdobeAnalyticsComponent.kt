/*
 * Connects the analytics SDK's MobileCore to an Android lifecycle owner. The component subscribes
 * itself to the owner's lifecycle when it is constructed, and the onCreate, onPause and onResume
 * callbacks then drive SDK startup, pause and resume. Startup in onCreate only runs when enabled
 * is true, and that field is fixed at false here. onPause and onResume are not gated by it.
 */
package app.analytics2

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleComponent
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import datasource.AnalyticsTrackingIdSource
import datasource.ExperienceCloudIdSource

class AdobeAnalyticsComponent(
  private val application: Application,
  private val lifecycleOwner: LifecycleOwner
) : LifecycleComponent() {

  /**
   * Sets the owner and adds this component as a lifecycle observer, so the lifecycle callbacks
   * below start arriving.
   */
  init {
    owner = lifecycleOwner
    lifecycleOwner.lifecycle.addObserver(this)
  }

  private val enabled = false

  private val logLevel: LoggingMode? = null
  /**
   * Both providers are lazy, so each is created on first access; dispose reads both and so creates
   * any that were never used.
   */
  private val identityProvider by lazy {
    AnalyticsTrackingIdSource()
  }
  private val analyticsProvider by lazy {
    ExperienceCloudIdSource()
  }

  override fun dispose() {
    analyticsProvider.dispose()
    identityProvider.dispose()
  }

  override val id = "component-analytics-adobe-catalyst"

  override fun onCreate() {
    super.onCreate()
    if (enabled) {
      MobileCore.setApplication(application)
      // A null logLevel leaves the SDK's own log level in place.
      logLevel?.let {
        MobileCore.setLogLevel(it)
      }
      // runCatching swallows any exception from extension registration or start, so a failure
      // leaves the component running without the SDK started.
      runCatching {
        Analytics.registerExtension()
        Identity.registerExtension()
        Lifecycle.registerExtension()
        Signal.registerExtension()
        MobileCore.start(ExtensionStartCallback(this))
      }
    }
  }

  override fun onPause() {
    super.onPause()
    MobileCore.lifecyclePause()
  }

  override fun onResume() {
    super.onResume()
    // Passes null, so no extra context data goes with the lifecycle start.
    MobileCore.lifecycleStart(null)
  }
}
