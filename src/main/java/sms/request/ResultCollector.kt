/*
 * Handles each intent taken from the SMS receiver's channel by opening ResultHandlerActivity from
 * the current activity, passing the intent's action and extras. Before that it installs a
 * SmsPatternCallback in UserActionRegistry, so the consent result is checked against the request's
 * patterns. After starting the activity it unregisters the receiver. If no activity is present,
 * the value is dropped and the receiver stays registered.
 */
package sms.request

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.sms.SmsReceiver
import app.sms.SmsUnregistrar
import app.sms2.IntentWrapper
import callback.UserActionRegistry
import com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver is kept only through its SmsUnregistrar side, and patterns are passed on to each
 * callback it creates.
 */
internal class ResultCollector<T>(
    private val request: SmsRetrieverRequest,
    private val patterns: List<String>,
    receiver: SmsReceiver
) : FlowCollector<T> {
    private val receiver: SmsUnregistrar = receiver

    override suspend fun emit(value: T) {
        // The flow must carry IntentWrapper values; any other type throws ClassCastException here.
        val smsIntentWrapper = value as IntentWrapper
        with(request) {
            (bridge.activityProvider?.takeIf { it.isPresent }?.get() as Activity?)
                ?.run {
                    val categoryList: ArrayList<String> = ArrayList()
                    val action = smsIntentWrapper.intent.action
                    val extras = smsIntentWrapper.intent.extras

                    // The consent result comes back through this callback
                    UserActionRegistry.userActionCallback = SmsPatternCallback(
                        patterns = patterns,
                        request = this@with
                    )

                    // With an action, the extras type, action, uri and extras are set; without
                    // one, only target and extras are set, and both type and target are null.
                    when {
                        action != null -> {
                            val newIntent =
                                Intent(this, ResultHandlerActivity::class.java).apply {
                                    putExtra("type", null as String?)
                                    putExtra("action", action)
                                    putExtra("uri", null as Parcelable?)
                                    putExtra("extras", extras)
                                    if (categoryList.isNotEmpty()) {
                                        categoryList.forEach {
                                            addCategory(it)
                                        }
                                    }
                                }
                            startActivity(newIntent)
                        }
                        else -> {
                            val newIntent = Intent(this, ResultHandlerActivity::class.java).apply {
                                putExtra("target", null as Serializable?)
                                putExtra("extras", extras)
                                if (categoryList.isNotEmpty()) {
                                    categoryList.forEach {
                                        addCategory(it)
                                    }
                                }
                            }
                            startActivity(newIntent)
                        }
                    }
                    // Uses request.mApplication, the same context the receiver was registered on
                    // in SmsRetrieverRequest.
                    receiver.unregister(request.mApplication)
                }
        }
    }
}
