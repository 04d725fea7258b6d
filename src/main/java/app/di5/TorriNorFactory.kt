package app.di5

import app.xpress.XpressPlugin

/**
 * Each call returns a new XpressPlugin and never reuses an earlier one.
 */
object TorriNorFactory : () -> Any {
    override fun invoke(): Any = XpressPlugin()
}
