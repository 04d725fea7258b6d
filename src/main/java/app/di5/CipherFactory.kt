package app.di5

import cipher.CipherPlugin

/**
 * Each call returns a new CipherPlugin and never reuses an earlier one.
 */
object CipherFactory : () -> Any {
    override fun invoke(): Any = CipherPlugin()
}
