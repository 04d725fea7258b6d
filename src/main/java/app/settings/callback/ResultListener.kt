/*
 * Callback contract with three outcomes: success, failure and cancellation, none carrying data.
 */
package app.settings.callback

interface ResultListener{
    fun onSuccess()

    fun onFailure()

    fun onCancel()
}
