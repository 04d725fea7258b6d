/*
 * Once camera permission is granted, launches the card.io scan activity with options taken from
 * the request and sends the scanned card back as JSON. Request values are filled with defaults,
 * written into a Bundle of card.io extras and passed to the launcher along with a result handler.
 * A missing request, a missing activity or any exception during setup or launch is answered with
 * an error instead.
 */
package cardscan

import app.activityresult.ActivityResult
import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import com.rensatec.ocrcard.command.params.ScanParams
import com.rensatec.ocrcardplugin.command.response.OCRErrors
import errors.ErrorCode2
import web.handler.PermissionWebHandler
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import org.json.JSONObject
import scanlauncher.cardScanLauncher

class ScanCommand : PermissionWebHandler<ScanParams>(
    ScanParams::class.java,
    2,
    *arrayOf(Manifest.permission.CAMERA)
) {
    override fun onGranted() {
        // Without parsed parameters there is nothing to configure, so the request is rejected as
        // malformed before any provider lookup.
        if (data == null) {
            responder?.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val pluginFacade = bridge.activityProvider
        // A null provider and an absent activity both fail this check.
        if (pluginFacade?.isPresent != true) {
            responder.error(ErrorCode2.ErrorDefault)
            return
        }
        // Any failure while preparing or launching the scanner is reported as a default error
        val isFine = runCatching {
            cardScanLauncher.configure {
                // Missing values get defaults: empty instructions, locale "es-ES" and guide color
                // "#1464a5".
                val scanParams = data!!.copy(
                    scanInstructions = data!!.scanInstructions ?: "",
                    languageOrLocale = data!!.languageOrLocale ?: "es-ES",
                    guideColor = data!!.guideColor ?: "#1464a5"
                )
                // Every request flag maps to one card.io intent extra, while the logo and PayPal
                // extras below are fixed regardless of the request.
                extras = Bundle().apply {
                    putBoolean("io.card.payment.requireExpiry", scanParams.requireExpiry)
                    putBoolean("io.card.payment.scanExpiry", scanParams.scanExpiry)
                    putBoolean("io.card.payment.requireCVV", scanParams.requireCVV)
                    putBoolean("io.card.payment.requirePostalCode", scanParams.requirePostalCode)
                    putBoolean("io.card.payment.suppressManual", scanParams.suppressManual)
                    putBoolean(
                        "io.card.payment.restrictPostalCodeToNumericOnly",
                        scanParams.restrictPostalCodeToNumericOnly
                    )
                    putBoolean("io.card.payment.keepApplicationTheme", scanParams.keepApplicationTheme)

                    putBoolean(
                        "io.card.payment.requireCardholderName",
                        scanParams.requireCardholderName
                    )
                    putBoolean("io.card.payment.useCardIOLogo", true)
                    putString("io.card.payment.scanInstructions", scanParams.scanInstructions)
                    putBoolean("io.card.payment.noCamera", scanParams.noCamera)
                    putString("io.card.payment.languageOrLocale", scanParams.languageOrLocale)
                    // Color.parseColor throws on an unparsable string, which runCatching turns
                    // into the default error.
                    putInt("io.card.payment.guideColor", Color.parseColor(scanParams.guideColor))
                    putBoolean("io.card.payment.suppressConfirmation", scanParams.suppressConfirmation)
                    putBoolean("io.card.payment.hideLogo", true)

                    putBoolean("io.card.payment.suppressScan", scanParams.suppressScan)

                    putBoolean("io.card.payment.intentSenderIsPayPal", false)
                }
                target = CardIOActivity::class.java
            }

            // The handler is assigned before launch is called.
            cardScanLauncher.callback = { result ->
                if (result is ActivityResult.Success) {
                    val scanResult =
                        result.intent.getParcelableExtra<CreditCard>("io.card.payment.scanResult")

                    // A successful result without the scanResult extra is reported as a specific
                    // OCR error, not as cancellation.
                    if (scanResult != null) {

                        val json = JSONObject().apply {
                            put("cardType", scanResult.cardType.toString())
                            put("redactedCardNumber", scanResult.redactedCardNumber)
                            put("cardNumber", scanResult.cardNumber)
                            put("expiryMonth", scanResult.expiryMonth)
                            put("expiryYear", scanResult.expiryYear)
                            put("cvv", scanResult.cvv)
                            put("postalCode", scanResult.postalCode)
                            put("cardholderName", scanResult.cardholderName)
                        }
                        responder.sendResult(0, json)
                    } else {
                        responder.error(OCRErrors.ERROR_SCANNED_BUT_NO_RESULT)
                    }
                } else if (result is ActivityResult.Failure) {
                    // Result types other than Success and Failure send no response.
                    responder?.error(ErrorCode2.ErrorCanceled)
                }
            }
            // The provider was checked as present above, so get() here returns the activity.
            cardScanLauncher.launch(pluginFacade.get() as Activity)
        }
        // This check covers only exceptions thrown before launch returns; errors inside the result
        // handler are not caught here.
        if (isFine.isFailure) {
            responder.error(ErrorCode2.ErrorDefault)
        }
    }
}
