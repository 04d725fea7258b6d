package app.message.model

import kotlinx.serialization.Serializable

/**
 * What a message card shows: its image (a URL or a drawable's name), title, texts and buttons;
 * [closeLabel] is the close button's accessibility label, and a card without one has no close
 * button.
 */
@Serializable
data class MessageCardModel(
    val id: String,
    val type: MessageType = MessageType.INFO,
    val image: String? = null,
    val size: MessageSize = MessageSize.SMALL,
    val title: String? = null,
    val description: String? = null,
    val subtitle: String? = null,
    val button: ButtonModel? = null,
    val links: List<ButtonModel> = emptyList(),
    val closeLabel: String? = null,
)
