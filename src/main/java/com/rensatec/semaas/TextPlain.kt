/*
 * Identity cipher: encrypt and decrypt both return content unchanged; SEMaaS uses it by default.
 */
package com.rensatec.semaas

class TextPlain : Cipher {
    override fun decrypt(content: String) = content

    override fun encrypt(content: String) = content
}
