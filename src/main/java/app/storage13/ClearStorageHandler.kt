/*
 * Routes a clear request into storage chosen by the volatile flag, which is passed as null when
 * the param itself is null.
 */
package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.ClearParam
import storage2.withStorage
import web.handler.BaseWebHandler

class ClearStorageHandler(paramType: Class<ClearParam>, flags: Int) :
  BaseWebHandler<ClearParam>(paramType, flags) {
  override fun dispatch(param: ClearParam?, callback: ResultSender) {
    withStorage(param?.volatile, callback, ClearStorageLambda(param, callback))
  }
}
