/*
 * Contract for anything that supplies a PluginData instance on request.
 */
package app.reaction

import app.plugin3.PluginData

interface ReactionProvider {
    fun provide() : PluginData
}
