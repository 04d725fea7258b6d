package event

/**
 * An event that a plugin posts to the page on its own: each subclass serializes its action name
 * and its data.
 */
open class BaseEvent
