/*
 * Logs each performed action at debug level under the same tag as the completion handler.
 */
package app.deeplink2

import app.action2.PerformedAction
import logging.Logger2

internal object ZipActionPerformedLogger : (PerformedAction) -> Unit {
  override fun invoke(performed: PerformedAction) {
    Logger2.d("[ZipActionsComponent][IxleNia] - performed ${performed.action}")
  }
}
