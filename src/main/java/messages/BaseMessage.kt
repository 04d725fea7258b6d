package messages

/**
 * The base of the messages that the native side posts to the web page (navigation requests,
 * channel lists); the bridge serialises each one's fields to JSON.
 */
abstract class BaseMessage
