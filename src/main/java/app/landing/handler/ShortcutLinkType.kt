package app.landing.handler

/**
 * The scheme of a landing "system" link ("<scheme>://<content>") as its analytics sees it: links that
 * leave the app (web views, external pages, app links) are counted apart from the others.
 */
enum class ShortcutLinkType(val value: String) {
    WEBVIEW("webview"),
    EXTERNAL("external"),
    LINK("link"),
    HTTP("http"),
    HTTPS("https"),
    APPLINK("applink"),
    ;

    companion object {
        fun fromValue(value: String?): ShortcutLinkType? = values().find { it.value == value }
    }
}
