/*
 * Overlay shown over the camera for a refund scan, built on the same QrScannerBinding layout.
 * Secondary button clicks go to ClickRouter with 4; the auth button and hint view are hidden, and
 * the refund title and message are set. Unlike the payment view, it emits nothing on the shared
 * flow, so its clicks never reach QRScannerActivity's collector.
 */
package com.rensatec.glomohybrid.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.rensatec.glomohybrid.qrscanner.R
import databinding.QrScannerBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui.handlers.ClickRouter

class CustomQRRefundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()

    init {
        QrScannerBinding.inflate(LayoutInflater.from(context), this).apply {
            addView(root)
            secondaryButton.setOnClickListener(ClickRouter(context, 4))
            authButton.visibility = View.GONE
            titleText.text = context.getText(R.string.qr_scanner_refund_title)
            messageText.text = context.getText(R.string.qr_scanner_refund_message)
            hintView.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
