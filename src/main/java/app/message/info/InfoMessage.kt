/*
 * Sealed base type extended by the notification and list-modal messages.
 */
package app.message.info

sealed class InfoMessage
