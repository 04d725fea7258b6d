package app.storage13

import app.plugin.ResultSender
import app.securestorage.Storage2
import com.rensatec.plugin.localstorage.params.GetParam
import kotlin.jvm.internal.Lambda
import app.storage10.StorageError
import plugin.localstorage.parseAndSend

class GetStorageLambda(val param: GetParam, val callback: ResultSender) :
  Lambda<Unit>(1), (Storage2) -> Unit {
  override fun invoke(storage: Storage2) {

    // A missing key or secure flag throws; a null stored value reports StorageError.EMPTY instead.
    storage.getString(param.key!!, param.secure!!)?.let {
      it.parseAndSend(callback)
    } ?: callback.error(StorageError.EMPTY)
  }
}
