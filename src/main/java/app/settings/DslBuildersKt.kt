/*
 * Three builders each create a settings object with its defaults, run the caller's lambda on it as
 * receiver, and return it.
 */
package app.settings

fun buildStyleSettings(init: ImageId.() -> Unit): ImageId {
    val type: ImageId = ImageId()
    // The lambda runs after construction, so its assignments override the constructor defaults.
    type.init()
    return type
}

fun buildTextSettings(init: TextSettings.() -> Unit): TextSettings {
    val type: TextSettings = TextSettings()
    type.init()
    return type
}

fun buildLayoutSettings(init: ViewSettings.() -> Unit): ViewSettings {
    val type: ViewSettings = ViewSettings()
    type.init()
    return type
}
