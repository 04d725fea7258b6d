package messagelinkbinding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the message link's layout (view_message_link) that MessageLinkView looks up. */
class MessageLinkBinding(
    val messageLinkBackground: ConstraintLayout,
    val messageLinkButton: AppCompatButton,
    val messageLinkTextView: AppCompatTextView,
)
