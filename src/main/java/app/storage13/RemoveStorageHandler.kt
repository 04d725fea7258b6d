package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.RemoveParam
import paramfilter.ParamFilter
import storage2.StorageOps
import web.handler.BaseWebHandler

class RemoveStorageHandler(paramType: Class<*>, filter: ParamFilter) :
  BaseWebHandler(paramType, filter) {
  override fun dispatch(param: Any?, callback: ResultSender) {
    // A null or non-RemoveParam param throws ClassCastException before any storage is touched.
    param as RemoveParam
    StorageOps.withStorage(param.volatile, callback, RemoveStorageLambda(param, callback))
  }
}
