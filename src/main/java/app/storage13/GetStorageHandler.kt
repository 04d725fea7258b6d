package app.storage13

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.GetParam
import app.params.ParamFilter
import storage2.withStorage
import web.handler.BaseWebHandler

class GetStorageHandler(paramType: Class<GetParam>, filter: ParamFilter<GetParam>) :
  BaseWebHandler<GetParam>(paramType, filter) {
  override fun dispatch(param: GetParam, callback: ResultSender) {
    // The param is never null here, unlike the clear handler's, which may be.
    withStorage(param.volatile, callback, GetStorageLambda(param, callback))
  }
}
