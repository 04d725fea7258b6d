package app.di5

import plugin.Plugin
import plugin.permissions.PermissionsPlugin

/**
 * Each call returns a new PermissionsPlugin (AppBootstrap's "PermissionsPlugin"), which installs
 * the default permission handler.
 */
object PermissionsPluginFactory : () -> Plugin {
    override fun invoke(): Plugin = PermissionsPlugin()
}
