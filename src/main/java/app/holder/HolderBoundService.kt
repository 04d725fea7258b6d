package app.holder

/**
 * A service bound to the holder of a screen's view model, looked up with that holder as its
 * parameter.
 */
interface HolderBoundService
