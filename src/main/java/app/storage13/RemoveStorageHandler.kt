/*
 * Routes a remove request to the storage chosen by the param's volatile flag, where
 * RemoveStorageLambda deletes the key and reports success through the callback.
 */
package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.RemoveParam
import app.params.ParamFilter
import storage2.withStorage
import web.handler.BaseWebHandler

class RemoveStorageHandler(paramType: Class<RemoveParam>, filter: ParamFilter<RemoveParam>) :
  BaseWebHandler<RemoveParam>(paramType, filter) {
  override fun dispatch(param: RemoveParam, callback: ResultSender) {
    withStorage(param.volatile, callback, RemoveStorageLambda(param, callback))
  }
}
