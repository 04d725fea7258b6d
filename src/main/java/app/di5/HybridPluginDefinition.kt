/*
 * Factory that returns a new HybridPlugin on each call.
 */
package app.di5

import hybridplugin.HybridPlugin

internal val HybridPluginDefinition: () -> HybridPlugin = {
    HybridPlugin()
}
