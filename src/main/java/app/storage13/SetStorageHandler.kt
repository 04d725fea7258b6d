/*
 * Routes a set request to the storage chosen by the param's volatile flag, where SetStorageLambda
 * writes the value and replies through the callback.
 */
package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.SetParam
import app.params.ParamFilter
import storage2.withStorage
import web.handler.BaseWebHandler

class SetStorageHandler(paramType: Class<SetParam>, filter: ParamFilter<SetParam>) :
  BaseWebHandler<SetParam>(paramType, filter) {
  override fun dispatch(param: SetParam, callback: ResultSender) {
    withStorage(param.volatile, callback, SetStorageLambda(param, callback))
  }
}
