package app.message.info

/** The kind of a message shown to the user; [key] is how a message's data names it. */
enum class MessageType(val key: String) {
    INFO("info"),
    SUCCESS("success"),
    WARNING("warning"),
    ERROR("error")
}
