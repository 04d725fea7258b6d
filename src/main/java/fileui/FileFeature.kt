/*
 * Registers a file fetcher and a file manager as components of the web-view controller, then wires
 * reactions that carry values between web channels and components. The manager's download request
 * goes to the fetcher, whose success and error events come back to the manager. The manager's view
 * and share requests go to the action launcher, whose results come back to the manager and are
 * also exposed to the web. Targets and sources are plain string ids, so each must match the id its
 * component was registered under.
 */
package fileui

import android.app.Activity
import androidx.camera.core.b0_2
import receiptstore.ReceiptsStore
import alravel.ApiOperations
import events.EventCallback
import page.ReactionAction as FeatureRegistrar
import fileactions.ActionActions
import app.filefetcher.FileFetcherComponent
import filemanager.FileManagerComponent
import app.fileactions.FileActions
import app.labels.LabelProvider
import app.launcher.ActionLauncher
import locator.ServiceLocator
import network2.NetworkClient
import org.koin.core.component.KoinComponent
import app.delegate.ActionDispatcher
import app.delegate.ReactionFilter
import app.delegate.ReactionMapper
import app.delegate.SwitchDelegate
import support.TrackerDefinition
import terms.CustomerAddressComponent
import fileexport.FileExporter
import app.web.reactions.IxleNiaController

/**
 * Registers the file-related components into the web-view controller and wires the reactions
 * between them.
 */
class FileFeature(
    val baseReaction: IxleNiaController,
    val activity: Activity,
) : FeatureRegistrar,
    KoinComponent {
    /**
     * Each of the three lazies resolves through Koin at most once, thread-safely, and register()
     * forces all three when it builds the file manager.
     */
    val channelLauncher: Lazy<ReceiptsStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectChannelLauncher(this))

    val rememberedUserType: Lazy<FileExporter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectRememberedUserType(this))

    val labelProvider: Lazy<LabelProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectLabelProvider(this))

    // @formatter:off
    override fun register() {
        // If this lookup yields null, the !! below throws and registration stops before any
        // component is registered.
        val networkClient = ServiceLocator.get(NetworkClient::class.java.name) as NetworkClient?
        baseReaction.registerComponent(
            FileFetcherComponent(networkClient!!, activity),
            "component-dm-filefetcher",
        )
        // Building the manager forces rememberedUserType, channelLauncher and labelProvider, in
        // that order.
        baseReaction.registerComponent(
            FileManagerComponent(
                rememberedUserType.value,
                channelLauncher.value,
                labelProvider.value,
            ),
            "component-file-manager",
        )
        // Four reactions hang off this one channel, each with its own condition and target. Only
        // this one goes to the terms component, and TermsCallback needs a NamedAction value.
        baseReaction.onChannel(ApiOperations.mobileManageOperation).let {
            it.condition = ReactionFilter(9)
            it.target = "component-dm-terms"
            it.delay = 0L
            it.react(TermsCallback<Any, Any>())
        }
        baseReaction.onChannel(ApiOperations.mobileManageOperation).let {
            it.condition = ReactionMapper(9)
            it.target = "component-file-manager"
            // ReactionCallback kind 0 casts its owner to FileFeature and the value to
            // ContentAction, so this feature must be passed as owner.
            it.react(ReactionCallback(this, 0))
        }
        baseReaction.onChannel(ApiOperations.mobileManageOperation).let {
            it.condition = TrackerDefinition(10)
            it.target = "component-file-manager"
            it.react(SwitchDelegate(0))
        }
        baseReaction.onChannel(ApiOperations.mobileManageOperation).let {
            it.condition = b0_2(10)
            it.target = "component-file-manager"
            it.react(ActionDispatcher(1))
        }
        // PlanCallback unwraps a Result, so a failed Result reaches downloadFile as a null URL.
        baseReaction.onChannel(ApiOperations.monthlyStatementSendParams).let {
            it.target = "component-file-manager"
            it.delay = 0L
            it.react(PlanCallback<Any, Any>(FileActions.Monthly))
        }
        // Inside let, the inner it is the reaction builder and shadows the operation. Every listed
        // operation gets the same ReactionFilter(4) callback on the file manager.
        ApiOperations.operations().forEach {
            baseReaction.onChannel(it).let {
                it.target = "component-file-manager"
                it.react(ReactionFilter(4))
            }
        }

        // Launch success and launch error are both exposed on the same hide-loading channel, so
        // the web side gets it whichever way the launch ends.
        baseReaction.expose(ApiOperations.globalHideLoadingChannel).let {
            it.component = "component-dm-actionlauncher"
            it.source(ActionLauncher.launchSuccessEvent)
        }

        baseReaction.expose(ApiOperations.globalHideLoadingChannel).let {
            it.component = "component-dm-actionlauncher"
            it.source(ActionLauncher.launchErrorEvent)
        }

        // Each file action's channel is exposed under its own result operation, and Monthly also
        // exposes its success and error channels below.
        baseReaction.expose(ApiOperations.termsConditionsResultOperation).let {
            it.component = "component-file-manager"
            it.source(FileActions.Terms.channel())
        }

        baseReaction.expose(ApiOperations.monthlyResultOperation).let {
            it.component = "component-file-manager"
            it.source(FileActions.Monthly.channel())
        }

        baseReaction.expose(ApiOperations.pdfResultOperation).let {
            it.component = "component-file-manager"
            it.source(FileActions.PdfDocument.channel())
        }

        baseReaction.expose(ApiOperations.monthlyStatementDownloadPdfSuccess).let {
            it.component = "component-file-manager"
            it.source(FileActions.Monthly.successChannel.value)
        }

        baseReaction.expose(ApiOperations.monthlyStatementDownloadPdfError).let {
            it.component = "component-file-manager"
            it.source(FileActions.Monthly.errorChannel.value)
        }

        // MonthlyPlanCallback turns the manager's String value into a labeled Monthly FileRequest
        // for the fetcher.
        baseReaction.fromComponent("component-file-manager").let {
            it.withChannel(ActionActions.requestMonthlyFile)
            it.target = "component-dm-filefetcher"
            it.delay = 0L
            it.doReaction(MonthlyPlanCallback<Any, Any>(this))
        }
        // The URL result from the terms component goes to the manager's downloadFile as a Terms
        // download, which completes the terms path.
        baseReaction.fromComponent("component-dm-terms").let {
            it.withChannel(CustomerAddressComponent.termsUrl)
            it.target = "component-file-manager"
            it.delay = 0L
            it.react(PlanCallback<Any, Any>(FileActions.Terms))
        }
        // For generic downloads, the manager's FileRequest goes straight to fetchFile.
        baseReaction.fromComponent("component-file-manager").let {
            it.withChannel(FileManagerComponent.downloadFileAction)
            it.target = "component-dm-filefetcher"
            it.delay = 0L
            it.doReaction(FileDataCallback<Any, Any>())
        }
        // A fetched FileResponse returns to the manager's openDownloadedFile.
        baseReaction.fromComponent("component-dm-filefetcher").let {
            it.withChannel(FileFetcherComponent.ON_FETCH_SUCCESS)
            it.target = "component-file-manager"
            it.delay = 0L
            it.doReaction(ViewEventCallback<Any, Any>())
        }
        // next() adds a second step to the same fetch error event, so after onDownloadError the
        // file manager also gets EventCallback(3).
        baseReaction.fromComponent("component-dm-filefetcher").let {
            it.withChannel(FileFetcherComponent.ON_FETCH_ERROR)
            it.target = "component-file-manager"
            it.delay = 0L
            it.doReaction(ErrorCallback<Any, Any>())
            it.next()
            it.target = "component-file-manager"
            it.react(EventCallback(3))
        }
        baseReaction.fromComponent("component-file-manager").let {
            // OpenFileCallback hands the manager's map and this feature's activity to the
            // launcher.
            it.withChannel(FileManagerComponent.viewExternalFileAction)
            it.target = "component-dm-actionlauncher"
            it.delay = 0L
            it.doReaction(OpenFileCallback<Any, Any>(this))
        }
        baseReaction.fromComponent("component-dm-actionlauncher").let {
            // On success, the launched action id goes to the manager's onFileOpened.
            it.withChannel(ActionLauncher.launchSuccessEvent)
            it.target = "component-file-manager"
            it.delay = 0L
            it.doReaction(OkCallback<Any, Any>())
        }
        baseReaction.fromComponent("component-dm-actionlauncher").let {
            // PdfErrorCallback stays silent unless the action id maps to a known FileActions
            // value.
            it.withChannel(ActionLauncher.launchErrorEvent)
            it.target = "component-file-manager"
            it.delay = 0L
            it.doReaction(PdfErrorCallback<Any, Any>(this))
        }
        baseReaction.fromComponent("component-file-manager").let {
            // ShareFileCallback needs this feature for the activity and the localized share title.
            it.withChannel(ActionActions.shareFile)
            it.target = "component-dm-actionlauncher"
            it.delay = 0L
            it.doReaction(ShareFileCallback<Any, Any>(this))
        }
        // Under its own condition, the web view model's interaction channel reaches the same
        // TermsCallback as the mobileManageOperation route, so both start a terms URL request.
        baseReaction.fromComponent("cells-web-view-model").let {
            it.withChannel(FileManagerComponent.webInteraction)
            it.condition = TrackerDefinition(11)
            it.target = "component-dm-terms"
            it.delay = 0L
            it.react(TermsCallback<Any, Any>())
        }
    }
}
