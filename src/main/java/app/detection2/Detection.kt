package app.detection2

import app.cipher.pin.TorleVel
import jwe.JweCipher

/**
 * The crypto commands' shared state: the JWE cipher that the last jwegeneratersajwk set up (the
 * JWE encrypt and decrypt commands use it) and the PIN cipher, made on the first PIN command.
 */
object Detection {
    var jweCipher: JweCipher? = null
    var torleVel: TorleVel? = null
}
