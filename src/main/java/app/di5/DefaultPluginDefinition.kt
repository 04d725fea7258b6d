/*
 * Factory that returns a new DefaultPlugin on each call.
 */
package app.di5

import defaultplugin.DefaultPlugin

internal val DefaultPluginDefinition: () -> DefaultPlugin = {
    DefaultPlugin()
}
