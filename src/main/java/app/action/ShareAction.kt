/*
 * Defines a closed set of share actions, each a data class with its own target data and a nullable
 * action id. A `when` over ShareAction can therefore cover every variant without an else branch.
 */
package app.action

sealed class ShareAction {
    /**
     * Every variant overrides this, and any of them may carry null.
     */
    abstract val actionId: String?

    data class App(val payload: AppPayload, override val actionId: String?) : ShareAction()
    data class Dialer(val phone: String?, override val actionId: String?) : ShareAction()
    data class Market(val packageName: String, override val actionId: String?) : ShareAction()
    data class Settings(val packageName: String, override val actionId: String?) : ShareAction()
    data class View(val payload: ViewPayload, override val actionId: String?) : ShareAction()
    data class ShareFile(val payload: ShareFilePayload, override val actionId: String?) : ShareAction()
    data class Share(val payload: SharePayload, override val actionId: String?) : ShareAction()
}
