/*
 * Callback handed to MobileCore.start, which invokes call with the start result.
 */
package app.analytics2

import com.adobe.marketing.mobile.AdobeCallback

class ExtensionStartCallback(
  private val component: AdobeAnalyticsComponent
) : AdobeCallback<Any?> {

  override fun call(result: Any?) {
    component.javaClass
  }
}
