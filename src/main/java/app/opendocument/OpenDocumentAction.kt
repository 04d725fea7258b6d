/*
 * Declares the OpenDocument plugin. When it is built, it hands its injected collaborators and a
 * new analytics dispatcher set to the static fields of NativeListModalHelper. Because those fields
 * are shared, building another instance replaces them for every user of the helper.
 */
package app.opendocument

import command.Action2
import app.bridge.ServiceRegistry
import app.documents.usecase.NetworkWorkerKoinComponent
import app.launcher2.IntentLauncher
import core.dispatchers.DefaultAnalyticsDispatchers
import plugin.Plugin
import user.storage.NativeListModalHelper

class OpenDocumentAction(
    useCaseFactory: NetworkWorkerKoinComponent,
    actionLauncher: IntentLauncher,
    uriExporter: UriExporter
) : Plugin() {

    init {
        NativeListModalHelper.networkWorkerKoinComponent = useCaseFactory
        NativeListModalHelper.intentLauncher = actionLauncher
        NativeListModalHelper.uriExporter = uriExporter
        NativeListModalHelper.analyticsDispatchers =
            DefaultAnalyticsDispatchers()
    }

    override fun getName(): String {
        return "OpenDocument"
    }

    override fun createCommands(): Action2 {
        return ServiceRegistry(1)
    }
}
