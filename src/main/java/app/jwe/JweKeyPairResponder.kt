package app.jwe

import jwe.JweCipher

/** What a JWE command does with the cipher that commands.cipher.PluginBridge made for it. */
typealias JweKeyPairResponder = (JweCipher) -> Unit
