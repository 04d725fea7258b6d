/*
 * Overlay shown over the camera for a payment scan. It inflates the shared QrScannerBinding
 * layout, hides the secondary button and sets the payment title and message. Its close button
 * emits tabbarButtonPressed on the companion flow and then finishes the host activity.
 * QRScannerActivity collects that flow and dispatches the event, so the flow is shared by every
 * instance.
 */
package com.rensatec.glomohybrid.qrscanner.view

import action.ActionKey
import android.app.Activity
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.login.ViewActionClickListener
import app.qrscanner.events.ScannerEvents

class CustomQRPaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()

    init {
        QrScannerBinding.inflate(LayoutInflater.from(context), this).apply {
            addView(root)
            authButton.setOnClickListener(ViewActionClickListener(context, 7))
            closeButton.setOnClickListener {
                // emit suspends until current collectors take the value, so finish runs only after
                // the activity's collector has received the event.
                launch {
                    events.emit(ScannerEvents.tabbarButtonPressed)
                    (context as? Activity)?.finish()
                }
            }
            secondaryButton.visibility = View.GONE
            titleText.text = context.getText(R.string.qr_scanner_payment_title)
            messageText.text = context.getText(R.string.qr_scanner_payment_message)
        }
    }

    companion object {
        /**
         * No replay or buffer: a value emitted while nothing collects is dropped.
         */
        val events = MutableSharedFlow<ActionKey<Any>>()
    }
}
