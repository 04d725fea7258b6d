package app.storage13

import app.plugin.ResultSender
import app.securestorage.Storage2
import com.rensatec.plugin.localstorage.params.GetParam
import kotlin.jvm.internal.Lambda
import plugin.localstorage.AuthUtils
import storageerror.StorageErrorCode

class GetStorageLambda(val param: GetParam, val callback: ResultSender) :
  Lambda<Unit>(1), (Storage2) -> Unit {
  override fun invoke(storage: Storage2) {

    // A missing key or secure flag throws; a null stored value reports ErrorKeyNotFound instead.
    storage.getString(param.key!!, param.secure!!)?.let {
      AuthUtils.parseAndSend(callback, it)
    } ?: callback.error(StorageErrorCode.ErrorKeyNotFound)
  }
}
