/*
 * Gives the QR scanner's component id and the action keys it reports. The names of these keys are
 * the strings that ActionEventCollector compares against.
 */
package app.qrscanner.events

import action.ActionKey
import component.ComponentContext

class ScannerEvents : ComponentContext() {
  /** The component the QR scanner's screen reports its outcome as (QRScannerActivity). */
  override val id: String get() = "qr-scanner-component"

  companion object {
    @JvmField
    val cameraPermissionRejected = ActionKey<Any>("camera-permission-rejected")
  
    @JvmField
    val cancelScanner = ActionKey<Any>("cancel-scanner")
  
    @JvmField
    val openQrInfo = ActionKey<Any>("open-qr-info")
  
    @JvmField
    val tabbarButtonPressed = ActionKey<Any>("tabbar-button-pressed")
  
    @JvmField
    val scannerResult = ActionKey<Any>("scanner-result")
  }
}
