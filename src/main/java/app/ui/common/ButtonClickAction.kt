/*
 * A no-argument callable that, when invoked, passes the button's id to the card view's view model.
 */
package app.ui.common

import app.message.model.ButtonModel
import com.rensatec.component.ui.message.card.MessageCardView

class ButtonClickAction(
    val cardView: MessageCardView,
    val button: ButtonModel
) : () -> Unit {
    override fun invoke() {
        cardView.viewModel.onButtonClicked(button.buttonId)
    }
}
