package app.deeplink5

import app.deeplink4.DeeplinkConfig
import app.deeplink4.GoogleAssistantConfig
import app.deeplink4.QRConfig
import app.di2.androidContext2
import co.com.bbva.mb.R
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * The deep-link configuration under its qualifier; qrcards.QrCardsModule builds it with the values
 * that AppBootstrap gives.
 */
class DeeplinkModule(
  private val qualifier: Qualifier = DeeplinkQualifiers.deeplinkConfigQualifier,
  private val webPath: String = "qr-tarjetas",
  private val webUrl: String = "https://www.bank.example/personas/landing/qr-tarjetas.html",
  private val gloMoUrl: String = "https://app-url.example",
  private val shortcutId: String = "shortcut",
) : (Module) -> Unit {

  private val deeplinkSchemeResId = R.string.deeplink_scheme

  private val assistantSchemeResId = R.string.google_assistant_scheme

  private val modoHostResId = R.string.modo_host

  override fun invoke(module: Module) {
    // Registered as a single under its qualifier (deeplinkConfigQualifier), so only lookups using
    // that qualifier receive it.
    module.single(qualifier = qualifier) {
      // Schemes and host come from string resources read through the Android context. The web URL,
      // path and shortcut id are the module's own.
      val deeplinkScheme = androidContext2().getString(deeplinkSchemeResId)
      val qrConfig = QRConfig(url = webUrl, path = webPath)

      val assistantScheme = androidContext2().getString(assistantSchemeResId)
      val googleAssistantConfig = GoogleAssistantConfig(scheme = assistantScheme, url = gloMoUrl)

      val modoHost = androidContext2().getString(modoHostResId)

      DeeplinkConfig(scheme = deeplinkScheme, qrConfig = qrConfig, googleAssistantConfig = googleAssistantConfig, modoHost = modoHost, notificationDeepLink = shortcutId)
    }
  }
}
