package app.storage13

import app.plugin.ResultSender
import app.securestorage.Storage2
import com.rensatec.plugin.localstorage.params.ClearParam
import kotlin.jvm.internal.Lambda

class ClearStorageLambda(val param: ClearParam?, private val callback: ResultSender) :
  Lambda<Unit>(1), (Storage2) -> Unit {

  override fun invoke(storage: Storage2) {
    // A null param or a null sync both clear without commit; only an explicit true commits.
    storage.clear((param?.sync == true))
    callback.success()
  }
}
