package app.deeplink5

import app.deeplink4.DeeplinkConfig
import app.deeplink4.GoogleAssistantConfig
import app.deeplink4.QRConfig
import app.di2.androidContext2
import co.com.bbva.mb.R
import org.koin.core.module.Module

class DeeplinkModule : (Module) -> Unit {

  private val deeplinkSchemeResId = R.string.deeplink_scheme
  private val webUrl = "https://www.bank.example/personas/landing/qr-tarjetas.html"
  private val webPath = "qr-tarjetas"

  private val assistantSchemeResId = R.string.google_assistant_scheme
  private val gloMoUrl = "https://app-url.example"

  private val modoHostResId = R.string.modo_host

  private val shortcutId = "shortcut"

  override fun invoke(module: Module) {
    // Registered as a single under deeplinkConfigQualifier, so only lookups using that qualifier
    // receive it.
    module.single(qualifier = DeeplinkQualifiers.deeplinkConfigQualifier) {
      // Schemes and host come from string resources read through the Android context. The web URL,
      // path and shortcut id are fixed constants.
      val deeplinkScheme = androidContext2().getString(deeplinkSchemeResId)
      val qrConfig = QRConfig(url = webUrl, path = webPath)

      val assistantScheme = androidContext2().getString(assistantSchemeResId)
      val googleAssistantConfig = GoogleAssistantConfig(scheme = assistantScheme, url = gloMoUrl)

      val modoHost = androidContext2().getString(modoHostResId)

      DeeplinkConfig(scheme = deeplinkScheme, qrConfig = qrConfig, googleAssistantConfig = googleAssistantConfig, modoHost = modoHost, notificationDeepLink = shortcutId)
    }
  }
}
