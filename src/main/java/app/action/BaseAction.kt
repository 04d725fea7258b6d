package app.action

import action.BaseAction as Callbacks

/**
 * An action that writes one value ([persist]) and reports the outcome to its listeners: success
 * once the write returns, the error if it throws.
 */
abstract class BaseAction<T> {

    abstract fun persist(entry: T)

    fun save(entry: T, success: Callbacks.SuccessListener<Unit>, error: Callbacks.ErrorListener) {
        try {
            persist(entry)
        } catch (e: Exception) {
            error.onError(e)
            return
        }
        success.onSuccess(Unit)
    }
}
