package landing.mapper

import app.landing2.AuthenticationParams
import app.landing3.LandingShortcutItemModel
import app.settings.BackgroundColor
import app.settings.ImageId
import app.settings.Label

/*
 * The landing header's label and image settings, as LandingAdapter builds them through
 * SettingsValueFactory: each writes its text (or a shortcut's image url) into the settings it is
 * given, as the login form's text setters do. Held nowhere; written from their caller.
 */

/** The greeting with the remembered user's first name. */
class GreetingPlaceholder(private val text: String) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(text)
    }
}

/** The greeting by the time of day, when no first name is remembered. */
class GreetingText(private val text: String) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(text)
    }
}

/** The change-user link's text; [params] is the header that the link belongs to. */
class ChangeUserLabel(private val text: String, val params: AuthenticationParams) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(text)
    }
}

/** A shortcut's image, from the url of its link. */
class LinkImageSource(private val linkMessage: LandingShortcutItemModel) : (ImageId) -> Unit {
    override fun invoke(image: ImageId) {
        image.url = linkMessage.image
    }
}

/** A shortcut's label. */
class LinkLabelSource(private val text: String) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(text)
    }
}
