package app.ui.messagelink

import app.settings.Label
import app.settings.ResourceRef

/**
 * What a message link shows: an optional icon before its label's text, its button's text spec and
 * an optional background (a colour and a drawable, each by id or name).
 */
data class MessageLinkState(
    val label: Icon? = null,
    val content: Content = Content(),
    val button: Button = Button(),
    val background: Background? = null,
) {
    data class Icon(val icon: ResourceRef? = null)

    data class Content(val body: Text? = null)

    data class Text(val text: String? = null)

    data class Button(val styles: Label? = null)

    data class Background(val backgroundColor: ResourceRef = ResourceRef(), val background: ResourceRef = ResourceRef())
}
