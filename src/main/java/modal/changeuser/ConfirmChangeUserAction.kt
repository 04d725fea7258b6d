/*
 * Function object that emits ConfirmChangeUser through its owner when invoked.
 */
package modal.changeuser

class ConfirmChangeUserAction(val owner: ChangeUserModalsView) : () -> Unit {
    override fun invoke() {
        owner.emitEvent(ChangeUserModalsView.Event.ConfirmChangeUser)
    }
}
