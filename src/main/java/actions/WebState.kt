package actions

/** Whether the web content can take messages yet. */
enum class WebState {
    NOT_READY,
    READY
}
