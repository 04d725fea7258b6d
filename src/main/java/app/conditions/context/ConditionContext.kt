package app.conditions.context

/** What conditions are checked on: a landing section, shortcut or link with its condition entries. */
abstract class ConditionContext {
    open val conditions: List<String>? = null

    /** What a landing "system" link ("<action>://<content>") does, by its action. */
    enum class ActionType(val value: String) {
        DIALER("dialer"),
        EXTERNAL_APP("externalApp"),
        WEBAPP("webapp"),
        MARKET("market"),
        IMMEDIATE_UPDATE("immediateUpdate"),
        EXTERNAL_WEB_LINK("externalWebLink"),
        WEBVIEW("webview"),
        ;

        companion object {
            fun fromValue(value: String): ActionType? = values().find { it.value == value }
        }
    }
}
