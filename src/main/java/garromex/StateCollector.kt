/*
 * Copies each received SelveNexState onto the default view's binding: title, body title, close
 * icon, optional image, message and both buttons. binding must already be set, so collection can
 * start only after onCreateView has run.
 */
package garromex

import android.view.View
import selvenex.model.SelveNexState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(val view: DefaultSelveNexView) : FlowCollector<SelveNexState> {

    override suspend fun emit(value: SelveNexState) {
        val titleView = view.binding.title
        val title = value.title
        titleView.text = title

        val bodyTitleView = view.binding.bodyTitle
        val bodyTitle = value.bodyTitle
        bodyTitleView.text = bodyTitle

        val closeIconView = view.binding.iconActionClose
        val actionIcon = value.actionIcon
        closeIconView.setImageResource(actionIcon)

        // A null image leaves the previously shown image in place rather than clearing it.
        value.image?.let {
            view.binding.iconImage.setImageResource(it)
        }

        val messageView = view.binding.message
        val message = value.message
        messageView.text = message

        val primaryButtonModel = value.primaryButtonText
        val primaryText = primaryButtonModel?.title
        val primaryButton = view.binding.primaryButton
        primaryButton.text = primaryText

        // A missing button model hides the button; for example, a null primaryButtonText gives
        // null text and GONE.
        val primaryVisible = primaryButtonModel?.isVisible ?: false
        val primaryVisibility = if (primaryVisible) View.VISIBLE else View.GONE

        view.binding.primaryButton.visibility = primaryVisibility

        val secondaryButtonModel = value.secondaryButtonText
        val secondaryText = secondaryButtonModel?.title
        val secondaryButton = view.binding.secondaryButton
        secondaryButton.text = secondaryText

        val secondaryVisible = secondaryButtonModel?.isVisible ?: false
        val secondaryVisibility = if (secondaryVisible) View.VISIBLE else View.GONE

        view.binding.secondaryButton.visibility = secondaryVisibility
    }

}
