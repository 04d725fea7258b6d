/*
 * Carries the certificate list of a handshake as a read-only property.
 */
package http

import java.security.cert.Certificate

class Handshake(
    val certificates: List<Certificate>,
    cipherSuite: String
)
