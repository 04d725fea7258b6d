package app.serialization

/**
 * The converter that the local storage plugin makes beside each of its stores; no file reads one,
 * so it has no members.
 */
class ValueSerializer
