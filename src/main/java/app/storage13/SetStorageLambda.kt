/*
 * Writes the value's string form under the key, then reports success.
 */
package app.storage13

import app.plugin.ResultSender
import app.securestorage.Storage2
import com.rensatec.plugin.localstorage.params.SetParam
import kotlin.jvm.internal.Lambda

class SetStorageLambda(val param: SetParam, private val callback: ResultSender) :
  Lambda<Unit>(1), (Storage2) -> Unit {
  override fun invoke(storage: Storage2) {
    // A null key throws first; a null secure flag means non-secure.
    storage.putString(param.key!!, param.value.toString(), param.secure ?: false)
    callback.success()
  }
}
