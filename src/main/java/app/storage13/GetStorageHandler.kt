package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.GetParam
import paramfilter.ParamFilter
import storage2.StorageOps
import web.handler.BaseWebHandler

class GetStorageHandler(paramType: Class<*>, filter: ParamFilter) :
  BaseWebHandler(paramType, filter) {
  override fun dispatch(param: Any?, callback: ResultSender) {
    // A null or non-GetParam param throws ClassCastException, unlike the clear handler, which
    // accepts null.
    param as GetParam
    StorageOps.withStorage(param.volatile, callback, GetStorageLambda(param, callback))
  }
}
