package app.di5

import app.fingerprint.PlusTIPlugin

/**
 * Each call returns a new PlusTIPlugin and never reuses an earlier one.
 */
object PlusTIFactory : () -> Any {
    override fun invoke(): Any = PlusTIPlugin()
}
