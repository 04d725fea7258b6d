package app.di5

import app.jalroren.JalrorenPlugin

/**
 * Each call returns a new JalrorenPlugin and never reuses an earlier one.
 */
object JalrorenPluginFactory : () -> Any {
    override fun invoke(): Any = JalrorenPlugin()
}
