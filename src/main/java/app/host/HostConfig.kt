/*
 * Wraps one immutable host string in its own type.
 */
package app.host

class HostConfig(val host: String)
