package endpoints

/** The errors that the Akamai interceptor reports from a checked endpoint's response. */
enum class AkamaiErrorType {
    /** Akamai's edge refused the request as a bot's (403 from AkamaiGHost). */
    BOT_ERROR,
}
