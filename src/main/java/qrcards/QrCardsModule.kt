package qrcards

import app.deeplink5.DeeplinkModule
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * The QR cards' deep links: the deep-link configuration (app.deeplink5.DeeplinkModule) under the
 * given qualifier, with the QR cards' web path and URL, the Google Assistant URL and the id of the
 * notification shortcut.
 */
object QrCardsModule {
    fun module(
        qualifier: Qualifier,
        path: String,
        url: String,
        googleAssistantPath: String,
        notificationDeepLinkId: String,
    ): Module = org.koin.dsl.module(
        moduleDeclaration = DeeplinkModule(qualifier, path, url, googleAssistantPath, notificationDeepLinkId)
    )
}
