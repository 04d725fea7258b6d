package app.session

/**
 * The web session that a plugin host shares with the command handlers it runs.
 */
open class Session
