/*
 * Deletes one key from the given storage, then reports success; a null key throws before anything
 * is removed or reported.
 */
package app.storage13

import app.plugin.ResultSender
import app.securestorage.Storage2
import com.rensatec.plugin.localstorage.params.RemoveParam
import kotlin.jvm.internal.Lambda

class RemoveStorageLambda(val param: RemoveParam, private val callback: ResultSender) :
  Lambda<Unit>(1), (Storage2) -> Unit {
  override fun invoke(storage: Storage2) {
    storage.remove(param.key!!)
    callback.success()
  }
}
