/*
 * Pairs a channel value with a flag that marks a cleared message to skip.
 */
package app.pubsub

data class PubSubMessage<T>(val value: T, val isEmpty: Boolean)
