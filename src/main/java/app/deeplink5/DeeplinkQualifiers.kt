/*
 * Supplies the named qualifier "deeplinkConfig" that DeeplinkModule uses when registering
 * DeeplinkConfig.
 */
package app.deeplink5

import qualifier.QualifierFactory
import qualifier.StringQualifier

object DeeplinkQualifiers {
  val deeplinkConfigQualifier: StringQualifier = QualifierFactory.named("deeplinkConfig")
}
