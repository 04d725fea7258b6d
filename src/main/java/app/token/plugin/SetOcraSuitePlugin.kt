/*
 * Sets the OCRA suite taken from the request parameters on the client and tells the web caller
 * whether that worked. Parameters are checked by ValidParamsFilter in the base handler. Inside
 * ClientAccess.withClient, a main-scope coroutine runs the call and replies through the callback.
 */
package app.token.plugin

import app.ether.storage.ClientAccess
import app.plugin.ResultSender
import error.Result2.ErrorResult
import error.Result2.SuccessResult
import errors.ErrorCode2
import ocra.DefaultOcraSuiteParam
import token.toError
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class SetOcraSuitePlugin :
    BaseWebHandler<DefaultOcraSuiteParam>(DefaultOcraSuiteParam::class.java, ValidParamsFilter()),
    CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun dispatch(params: DefaultOcraSuiteParam, callback: ResultSender) {
        ClientAccess.withClient(callback) { client ->
            launch {
                try {
                    // configureOcraSuite is called directly in the launched coroutine, with no
                    // switch to another dispatcher. A null ocraSuite throws before the call and
                    // ends as ErrorDefault.
                    val result = client.configureOcraSuite(ocraSuite = params.ocraSuite!!)
                    when (result) {
                        is SuccessResult -> callback.success()
                        is ErrorResult -> callback.error(result.value.toError())
                    }
                } catch (e: Exception) {
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }
}
