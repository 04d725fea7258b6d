/*
 * Saves the logged-in flag through a PreferenceWriter and reports the outcome as a component
 * result. Success notifies null; failure notifies an Exception, wrapping any other throwable.
 */
package storage

import action.BaseAction
import android.content.Context
import component.BaseComponent
import context2.ContextHolder
import action.ActionKey
import app.session.state.KeyValueEntry
import app.storage9.PreferenceWriter
import wrapper.AppContextHolder

class DmPreferencesStorage(context: Context) : BaseComponent() {
    override val id: String = "component-dm-storage-prefs"
    /**
     * Built on first access, so the context is wrapped only when a save runs.
     */
    val repository by lazy { AppContextHolder(ContextHolder(context)) }

    fun saveLoggedState(isLogged: Boolean?) {
        // Only used to build result keys such as "save-success::user-is-logged" or
        // "save-error::user-is-logged".
        val key = "user-is-logged"
        PreferenceWriter(repository).save(
            KeyValueEntry(isLogged),
            object : BaseAction.SuccessListener<Unit> {
                override fun onSuccess(result: Unit) {
                    notifyResult(ActionKey<Unit?>("save-success::$key"), null)
                }
            },
            object : BaseAction.ErrorListener {
                override fun onError(error: Throwable) {
                    notifyResult(
                        ActionKey<Exception>("save-error::$key"),
                        error as? Exception ?: Exception(error)
                    )
                }
            }
        )
    }

    companion object
}
