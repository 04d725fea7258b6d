package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.SetParam
import paramfilter.ParamFilter
import storage2.StorageOps
import web.handler.BaseWebHandler

class SetStorageHandler(paramType: Class<*>, filter: ParamFilter) :
  BaseWebHandler(paramType, filter) {
  override fun dispatch(param: Any?, callback: ResultSender) {
    // A null or non-SetParam param throws ClassCastException before any storage is touched.
    param as SetParam
    StorageOps.withStorage(param.volatile, callback, SetStorageLambda(param, callback))
  }
}
