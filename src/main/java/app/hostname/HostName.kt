/*
 * Wraps a single host string for use inside this module.
 */
package app.hostname

internal class HostName(val host: String)
