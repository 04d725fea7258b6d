package qrcards

import app.deeplink5.DeeplinkQualifiers
import qualifier.StringQualifier

/**
 * The qualifier of the QR cards' deep-link configuration: the one the splash screen reads it by.
 */
object QrCardsRoutes {
    val qualifier: StringQualifier = DeeplinkQualifiers.deeplinkConfigQualifier
}
