/*
 * Wraps the delegate as a function, so each received link goes straight to handleDeepLink.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel

internal class DeepLinkBHandler(private val delegate: DeepLinkWebViewModelDelegate) : (DeepLinkModel) ->
Unit {
  override fun invoke(link: DeepLinkModel) {
    delegate.handleDeepLink(link)
  }
}
