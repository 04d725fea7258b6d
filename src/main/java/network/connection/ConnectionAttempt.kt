/*
 * Declares a class built from a socket, address, URL, protocol and optional handshake.
 */
package network.connection

import http.Handshake
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import okhttp3.Protocol

/**
 * Only the handshake may be null; the other four arguments are required.
 */
class ConnectionAttempt(
    socket: Socket,
    socketAddress: InetSocketAddress,
    url: URL,
    handshake: Handshake?,
    protocol: Protocol
)
