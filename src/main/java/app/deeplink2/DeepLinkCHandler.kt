/*
 * Wraps the delegate as a function that stores each given link through storeDeepLink.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class DeepLinkCHandler(private val delegate: DeepLinkWebViewModelDelegate) : (DeepLinkModel) ->
Unit {
  override fun invoke(link: DeepLinkModel) {
    delegate.storeDeepLink(link)
  }
}
