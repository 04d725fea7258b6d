/*
 * Starts the SMS user consent and SMS retriever APIs for the given phone, then listens for the
 * retrieved-SMS broadcast. The Play services tasks are awaited on IoDispatchers.io inside a
 * coroutine on the main scope. Success is reported to the callback before the receiver is set up,
 * and failure reports ErrorDefault. A new SmsReceiver is registered, and ResultCollector collects
 * its channel; ResultCollector launches the result activity and unregisters the receiver. The
 * companion keeps the latest receiver across requests.
 */
package sms.request

import android.content.IntentFilter
import android.os.Build
import app.io.IoDispatchers
import app.plugin.ResultSender
import app.result2.Outcome2
import app.sms.SmsReceiver
import app.sms.SmsReceivedHandler
import com.rensatec.smsregex.extractor.SmsBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Tasks
import errors.ErrorCode2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sms.consent.RequestParams
import androidx.core.content.ContextCompat
import plugin.validation.FieldPresenceValidator
import web.handler.BaseWebHandler

internal class SmsRetrieverRequest :
    BaseWebHandler<RequestParams>(RequestParams::class.java, FieldPresenceValidator(6)),
    CoroutineScope {
    /**
     * MainScope runs on the main dispatcher, so launch in dispatch starts there, and the channel
     * collection also runs there.
     */
    val scope: CoroutineScope = MainScope()
    val injector: IoDispatchers = IoDispatchers

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: RequestParams?, callback: ResultSender) {
        launch {
            // Both values are force-unwrapped; a null params or phone throws inside the coroutine
            // before any API call.
            val phone = params!!.phone!!
            val outcome: Outcome2 = withContext(IoDispatchers.io) {
                try {
                    val retriever = SmsRetriever.getClient(mApplication)
                    // Tasks.await blocks and throws on the main thread, so this runs on
                    // IoDispatchers.io. Consent is awaited before the retriever. Any exception
                    // from either call becomes Outcome2.Failure, and its cause is dropped.
                    Tasks.await(retriever.startSmsUserConsent(phone))
                    Tasks.await(retriever.startSmsRetriever())
                    Outcome2.Success
                } catch (e: Exception) {
                    Outcome2.Failure()
                }
            }
            if (outcome == Outcome2.Success) {
                callback.success()
                // This unwrap comes after callback.success, so a null patterns throws after
                // success was already reported.
                val patterns = params.patterns!!
                val receiver = SmsReceiver()
                // The previous request's receiver is unregistered before it is replaced, so a new
                // request does not leave the earlier one registered.
                activeReceiver?.unregister(mApplication)
                activeReceiver = receiver
                receiver.smsReceiver = SmsBroadcastReceiver(SmsReceivedHandler(receiver))
                // From API 33 onward, registration goes through ContextCompat with the exported flag; earlier versions call
                // registerReceiver directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.registerReceiver(
                        mApplication,
                        receiver.smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        ContextCompat.RECEIVER_EXPORTED
                    )
                } else {
                    mApplication.registerReceiver(
                        receiver.smsReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                    )
                }
                // collect suspends this coroutine while the channel stays open, and each intent
                // sent to it goes to ResultCollector.emit.
                receiver
                    .channel
                    .consumeAsFlow()
                    .collect(
                        ResultCollector(
                            request = this@SmsRetrieverRequest,
                            patterns = patterns,
                            receiver = receiver
                        )
                    )
            } else if (outcome is Outcome2.Failure) {
                callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }

    companion object {
        /** The receiver of the last request: each call gets a new handler, so it is kept here. */
        private var activeReceiver: SmsReceiver? = null
    }
}
