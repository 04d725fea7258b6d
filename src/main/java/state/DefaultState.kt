package state

/**
 * The notification screen's default state (NotificationNoCommercialActivity keeps one). Held
 * nowhere; written from its one caller, which only makes it: it has no members.
 */
class DefaultState
