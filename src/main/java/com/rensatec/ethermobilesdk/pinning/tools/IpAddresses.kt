package com.rensatec.ethermobilesdk.pinning.tools

import java.net.Inet6Address
import java.net.InetAddress

private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

/** Whether the text is an IPv4 address in dotted-quad form. */
fun String.isIPv4Address(): Boolean = IPV4.matches(this)

/** Whether the text is an IPv6 address literal (read as a literal, never looked up). */
fun String.isIPv6Address(): Boolean =
    contains(':') && runCatching { InetAddress.getByName(this) is Inet6Address }.getOrDefault(false)
