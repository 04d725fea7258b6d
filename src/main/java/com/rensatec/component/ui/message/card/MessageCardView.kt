package com.rensatec.component.ui.message.card

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.message.model.ButtonModel
import app.message.model.ButtonStyle
import app.message.model.MessageCardModel
import app.ui.common.ButtonClickAction
import app.ui.common.ClickDelegate
import app.ui.common.ObserveStateCoroutine
import com.bumptech.glide.Glide
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import resourceids.getDrawableId

/**
 * A message card: an image, a title, two texts, its buttons and a close button, showing the
 * [MessageCardModel] that its view model holds; taps go to the view model's actions.
 */
class MessageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val viewModel = MessageCardViewModel()

    private val image: ImageView
    private val title: TextView
    private val primaryText: TextView
    private val secondaryText: TextView
    private val close: View
    private val buttons: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_message_card, this, true)
        image = requireView<ImageView>(R.id.message_card_image_view)
        title = requireView<TextView>(R.id.message_card_title_view)
        primaryText = requireView<TextView>(R.id.message_card_primary_text_view)
        secondaryText = requireView<TextView>(R.id.message_card_secondary_text_view)
        close = requireView<View>(R.id.message_card_close_view)
        buttons = requireView<LinearLayout>(R.id.message_card_button_container)
        close.setOnClickListener(ClickDelegate({ onCloseClick(this) }, 0))
        launch { ObserveStateCoroutine.observeState(this@MessageCardView) }
    }

    private fun <T : View> requireView(id: Int): T =
        findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {

        /** Shows [model] on [view]: the card's title is the model's subtitle, its texts the title and description. */
        fun bindMessageCard(view: MessageCardView, model: MessageCardModel) {
            view.title.show(model.subtitle)
            view.primaryText.show(model.title)
            view.secondaryText.show(model.description)
            val image = model.image
            view.image.visibility = if (image == null) View.GONE else View.VISIBLE
            when {
                image == null -> Unit
                image.contains("/") -> Glide.with(view.image).load(image).into(view.image)
                else -> view.image.setImageResource(image.getDrawableId(view.context))
            }
            view.close.visibility = if (model.closeLabel == null) View.GONE else View.VISIBLE
            view.close.contentDescription = model.closeLabel
            view.buttons.removeAllViews()
            listOfNotNull(model.button).plus(model.links).forEach { button ->
                view.buttons.addView(buttonView(view, button))
            }
        }

        fun onCloseClick(view: MessageCardView) {
            view.viewModel.onCloseClicked()
        }

        private fun TextView.show(value: String?) {
            text = value
            visibility = if (value == null) View.GONE else View.VISIBLE
        }

        private fun buttonView(view: MessageCardView, button: ButtonModel): View {
            val style = when (button.style) {
                ButtonStyle.PRIMARY -> R.style.MessageCard_PrimaryButton
                ButtonStyle.SECONDARY -> R.style.MessageCard_SecondaryButton
                ButtonStyle.POSITIVE -> R.style.MessageCard_PositiveButton
                ButtonStyle.LINK -> R.style.MessageCard_LinkButton
                ButtonStyle.LINK_TEXT -> R.style.MessageCard_LinkText
            }
            return AppCompatButton(ContextThemeWrapper(view.context, style), null, 0).apply {
                text = button.text
                setOnClickListener(ClickDelegate(ButtonClickAction(view, button), 0))
            }
        }
    }
}
