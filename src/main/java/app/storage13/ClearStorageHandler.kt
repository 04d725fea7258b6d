package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.ClearParam
import storage2.StorageOps
import web.handler.BaseWebHandler

class ClearStorageHandler(paramType: Class<*>, flags: Int) :
  BaseWebHandler(paramType, flags) {
  override fun dispatch(param: Any?, callback: ResultSender) {
    // A null param is accepted here and passes a null volatile flag on.
    param as ClearParam?
    StorageOps.withStorage(param?.volatile, callback, ClearStorageLambda(param, callback))
  }
}
