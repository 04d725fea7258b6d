/*
 * Builds and starts the capture flow for a TorriNorActivity. setUpLayout inflates the scan layout
 * and registers a non-exported finish receiver. It fills the activity's view model from intent
 * extras, the activity's result map and the shared client flow options, then themes the Lottie
 * loading animation. It assembles a linked chain of capture stages, where each stage's success
 * listener forwards to the next, and starts the first one. clearPresenter undoes the receiver
 * registration, so it relies on setUpLayout having run first.
 */
package torrinor.flow

import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.callback.DispatchCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import exceptions.ConfigurationException
import com.talbetro.vdxpressid.MissingStagesException
import com.zenratro.torrinor.R
import com.zenratro.torrinor.activities.TorriNorActivity
import com.zenratro.torrinor.model.VDTorriNorViewModel
import com.zenratro.torrinor.other.TorriNorEnums
import app.activity.MultiDelegate
import lifecycle.ActivityStepCallbacks
import foundation.selection.SigningHeadersOptionsFactory
import app.dispatch.DelegatingHandler
import logging.Logger
import java.util.LinkedList

/**
 * Lifecycle callbacks that an activity delegates to; all state is written onto the held activity
 * and its view model rather than kept here.
 */
class TorriNorSetup : ActivityStepCallbacks {

    val activity: TorriNorActivity

    constructor(activity: TorriNorActivity) {
        this.activity = activity
    }

    override fun clearPresenter() {
        // This must be called only after setUpLayout has registered the receiver. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        activity.applicationContext.unregisterReceiver(activity.viewController)
    }

    override fun applyOrientation() {
        // Orientation comes from the activity's own INITIAL_STEP value, so this class never
        // chooses one itself.
        activity.requestedOrientation = activity.INITIAL_STEP
    }

    override fun setUpLayout() {
        val binding = ScanViewBinding.inflate(activity.layoutInflater)
        val view: View = binding.root
        // The binding is kept as callbackHandler; the theming code below reads its root,
        // titleView, iconView and animationView from there, so this assignment must come before
        // them.
        activity.callbackHandler = binding
        activity.setContentView(view)
        // RECEIVER_NOT_EXPORTED limits the finish action to broadcasts sent from inside this app;
        // viewController is the same object that clearPresenter later unregisters.
        ContextCompat.registerReceiver(
            activity.applicationContext, activity.viewController,
            IntentFilter("TorriNorActivity.finishActivity"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val intent: Intent = activity.intent
        // The unchecked cast requires the extra to be present as an array of string maps; a
        // missing or differently typed extra makes the cast throw here.
        activity.viewModel!!.documentConfiguration.value =
            intent.getSerializableExtra("document_configuration")
                .let { it as Array<MutableMap<String, String>> }
        // Builds one list entry per configured capture. A "capture" action yields its
        // documentTypes, or ["XX"] when those are null; every other action yields ["XX"]. For
        // example, a capture with types ["ID"] followed by a selection gives [["ID"], ["XX"]], and
        // no options give an empty list.
        activity.viewModel!!.documents.value =
            SharedState.client.flowSetup.options?.document?.captures?.map {
                if (it.action == "capture") it.documentTypes
                    ?: listOf("XX")
                else listOf(
                    "XX"
                )
            } ?: listOf()
        // Parallel to documents: entry i is true only when capture i has the "selection" action.
        activity.viewModel!!.documentSelectorUsed.value =
            SharedState.client.flowSetup.options?.document?.captures?.map {
                it.action == "selection"
            } ?: listOf()
        // The step count is the number of captures, clamped to at least 1. Zero or missing
        // captures give 1; three captures give 3 and turn on multipleOnBoarding.
        activity.currentStep =
            SharedState.client.flowSetup.options?.document?.captures?.size ?: 0
        if (activity.currentStep == 0) {
            activity.currentStep = 1
        }
        if (activity.currentStep > 1) {
            activity.viewModel!!.multipleOnBoarding.value = true
        }
        activity.viewModel!!.searchByDocuments.value = false
        activity.viewModel!!.generalConfiguration.value =
            activity.resultMap
        activity.viewModel!!.nfcConfiguration.value =
            intent.getSerializableExtra("nfc_configuration")
                .let { it as Array<MutableMap<String, String>> }
        // Per-capture NFC flags, false when a capture has no nfc block; the stage loop reads them
        // with getOrNull, so an index past the end counts as disabled.
        activity.viewModel!!.nfcEnabled.value =
            SharedState.client.flowSetup.options?.document?.captures?.map {
                it.nfc?.enabled ?: false
            } ?: listOf()
        // The challenge is on only for a "selfie_challenge" value equal to YES in any letter case.
        // Only then is the challenge token copied in.
        if (activity.resultMap.containsKey("selfie_challenge") && activity.resultMap["selfie_challenge"].equals(
                "YES", ignoreCase = true
            )
        ) {
            activity.viewModel!!.selfieChallenge.value = true
            (activity.viewModel!!.token as MutableLiveData<String?>).value =
                activity.resultMap["input_challenge_token"]
        } else {
            activity.viewModel!!.selfieChallenge.value = false
        }
        (activity.viewModel!!.operationMode as MutableLiveData<String?>).value =
            activity.resultMap["input_operation_mode"]
        // totalStages feeds lastDocIndex below, so it must be set before the stage chain is built.
        activity.viewModel!!.totalStages.value = activity.currentStep
        activity.viewModel!!.photoSelfieConfiguration.value =
            intent.getSerializableExtra("photo_selfie_configuration") as HashMap<String, String>?
        activity.viewModel!!.videoSelfieConfiguration.value =
            intent.getSerializableExtra("video_selfie_configuration") as HashMap<String, String>?
        val progressIndicator: LottieAnimationView = activity.callbackHandler.animationView
        // Each callback targets one named shape layer of the loading animation; the "**" key paths
        // further down match every descendant of that layer, so their stroke colour applies to all
        // nested shapes.
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 1"),
            LottieProperty.COLOR,
            androidx.camera.camera2.interop.d_2(activity, 27)
        )
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 2"),
            LottieProperty.COLOR,
            androidx.camera.camera2.internal.compat.workaround.a_2(activity, 22)
        )
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 1"),
            LottieProperty.TRANSFORM_SCALE,
            androidx.activity.b_2()
        )
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 2"),
            LottieProperty.TRANSFORM_SCALE,
            SigningHeadersOptionsFactory(25)
        )
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 2", "**"),
            LottieProperty.STROKE_COLOR,
            DispatchCallback(activity, 16)
        )
        progressIndicator.addValueCallback(
            KeyPath("Shape Layer 1", "**"),
            LottieProperty.STROKE_COLOR,
            androidx.camera.camera2.interop.c_2(activity, 20)
        )
        // The loading theme is fetched again for each property, so background, text colour, title,
        // logo visibility and logo image all come from separate calls to getLoadingTheme.
        activity.callbackHandler.root.setBackgroundColor(
            androidx.preference.a_2.d(
                FlowConfigHelper.getLoadingTheme(
                    activity
                ).backgroundColor
            )
        )
        activity.callbackHandler.titleView.setTextColor(
            androidx.preference.a_2.d(
                FlowConfigHelper.getLoadingTheme(
                    activity
                ).textColor
            )
        )
        activity.callbackHandler.titleView.text =
            FlowConfigHelper.getLoadingTheme(activity).text
        activity.callbackHandler.iconView.visibility =
            if (FlowConfigHelper.getLoadingTheme(activity).logo.show) View.VISIBLE else View.GONE
        // The logo is looked up by resource name among this package's drawables, so the theme's
        // media value must name an existing drawable.
        activity.callbackHandler.iconView.setImageDrawable(
            AppCompatResources.getDrawable(
                activity.applicationContext, activity.applicationContext.resources.getIdentifier(
                    FlowConfigHelper.getLoadingTheme(
                        activity
                    ).logo.media,
                    "drawable",
                    activity.applicationContext.packageName
                )
            )
        )

        // These listeners are gathered into one CaptureContext so each stage below can receive the
        // same preparer, success and error handlers.
        val callback = MultiDelegate(activity, 6)
        val resultHandler = CallbackHolder(activity, 2)
        val errorHandler = FinishWithErrorListener(activity)
        val context = CaptureContext()
        context.cache = activity.resultMap
        context.context = activity.applicationContext
        context.viewModel = activity.viewModel as VDTorriNorViewModel
        context.stateListener = callback
        context.resultHandler = resultHandler
        context.errorHandler = errorHandler

        // These checks run after every field is assigned and stop the flow before any stage is
        // created.
        if (context.cache == null) {
            throw ConfigurationException("The configuration parameter can't remain null")
        }
        if (context.context == null) {
            throw ConfigurationException("The context parameter can't remain null")
        }
        if (context.viewModel == null) {
            throw ConfigurationException("The model parameter can't remain null")
        }
        val flowStages: LinkedList<DocumentScanner> = LinkedList()
        // input_flow is matched with contains, so a single value can turn on several flows at
        // once, such as both the document and selfie flows.
        val flowTypes = (context.cache)?.get("input_flow")
            ?: throw ConfigurationException("The input_flow configuration parameter can't return null")
        val isDocumentFlow = flowTypes.contains(TorriNorEnums.FlowTypes.DOCUMENT.flow)
        val isSelfieFlow = flowTypes.contains(TorriNorEnums.FlowTypes.SELFIE.flow)
        val isVideoFlow = flowTypes.contains(TorriNorEnums.FlowTypes.VIDEO.flow)
        // Authentication mode holds only when the operation mode string equals the app's
        // authentication constant from resources.
        val isAuthenticationMode =
            (context.cache)?.get("input_operation_mode") == ((context.context)?.getString(
                R.string.torrinor_authentication_process_constant
            ))
        // The last document index is totalStages minus one, or 0 when unset. For example,
        // totalStages 3 makes the loop below visit indices 0, 1 and 2.
        val lastDocIndex = (context.viewModel)?.totalStages?.value?.minus(1) ?: 0

        // The first stage in the chain; preparer and errorListener are only assigned when the
        // context holds them.
        NfcSupportCheck(
            context.context!!,
            context.viewModel!!
        ).apply {
            context.stateListener?.let {
                preparer = it
            }
            context.errorHandler?.let {
                errorListener = it
            }
        }.also { initialStage ->
            flowStages.offerLast(initialStage)
            // The second stage. The block below points the first stage's success listener at it,
            // so its output flows into this session.
            NfcScanSession(
                context.context!!,
                context.viewModel!!,
                1
            ).apply {
                context.stateListener?.let {
                    preparer = it
                }
                context.errorHandler?.let {
                    errorListener = it
                }
            }.also { nfcStage ->
                // The current scanner is added to the previous one to data flow.
                (flowStages.peekLast() as BaseCapture?)?.let { predecessor ->
                    predecessor.initializer = NoOpCaptureListener(1)
                    predecessor.successListener = ByteCollector(nfcStage, 1)
                }
                flowStages.offerLast(nfcStage)
                // The stages check runs only outside resume mode and only after the first two
                // stages exist, so nothing has started yet when it throws.
                if (!SharedState.client.operationMode.contains("resume")) {
                    if (SharedState.client.flowSetup.stages.isNullOrEmpty()) {
                        throw MissingStagesException()
                    }
                }
                // In authentication mode, the chain between the fixed opening stages and the final
                // result stage holds only a selfie stage. Document, NFC and video stages are
                // skipped.
                if (isAuthenticationMode) {
                    SelfieCaptureStage(
                        context.context!!,
                        context.viewModel!!
                    ).apply {
                        context.stateListener?.let {
                            preparer = it
                        }
                        context.errorHandler?.let {
                            errorListener = it
                        }
                    }.pushStage(flowStages)
                } else {
                    SharedState.client.flowSetup.options?.document?.let {
                        for (index in 0..lastDocIndex) {
                            try {
                                // For a selection capture, a selector stage comes before that
                                // index's document step. An IllegalArgumentException is logged and
                                // the loop goes on, so the index still gets its capture and NFC
                                // stages.
                                if (context.viewModel?.captures?.get(index)?.action == "selection") {
                                    DocumentSelectStage(
                                        context.context!!,
                                        context.viewModel!!,
                                        index
                                    ).apply {
                                        context.stateListener?.let {
                                            preparer = it
                                        }
                                        context.errorHandler?.let {
                                            errorListener = it
                                        }
                                    }.pushStage(flowStages)
                                }
                            } catch (exc: IllegalArgumentException) {
                                Logger.logError(CaptureContext.TAG, exc.message, exc)
                            }
                            if (isDocumentFlow) {
                                // The document step is linked behind whatever stage is currently
                                // last, which is either the selector for this index or the
                                // previous index's stages.
                                SydeVioStep(
                                    context.context!!,
                                    context.viewModel!!,
                                    index
                                ).apply {
                                    context.stateListener?.let {
                                        preparer = it
                                    }
                                    context.errorHandler?.let {
                                        errorListener = it
                                    }
                                }.also { captureStage ->
                                    // The current scanner is added to the previous one to data flow.
                                    (flowStages.peekLast() as BaseCapture?)?.let { predecessor ->
                                        predecessor.initializer = NoOpCaptureListener(0)
                                        predecessor.successListener = MultiDelegate(captureStage, 7)
                                    }

                                    flowStages.offerLast(captureStage)
                                }
                            }
                            // The NFC stage is added only when this capture enables NFC and the
                            // device has an NFC adapter that is switched on. Otherwise the index
                            // goes on without one and nothing reports it.
                            if (context.viewModel?.nfcEnabled?.value?.getOrNull(index) == true) {
                                val nfcAdapter =
                                    NfcAdapter.getDefaultAdapter(context.context!!)
                                if (nfcAdapter != null && nfcAdapter.isEnabled) {
                                    NfcCapture(
                                        context.context!!,
                                        context.viewModel!!,
                                        index
                                    ).apply {
                                        context.stateListener?.let {
                                            preparer = it
                                        }
                                        context.errorHandler?.let {
                                            errorListener = it
                                        }
                                    }.also { nfcCaptureStage ->
                                        // The current scanner is added to the previous one to data flow.
                                        (flowStages.peekLast() as BaseCapture?)?.let { predecessor ->
                                            predecessor.initializer = NoOpCaptureListener(5)
                                            predecessor.successListener =
                                                DelegatingHandler(nfcCaptureStage, 3)
                                        }

                                        flowStages.offerLast(nfcCaptureStage)
                                    }
                                }
                            }
                        }
                    }

                    // Selfie and video stages follow all per-document stages, in that order, and
                    // each joins only when input_flow names its flow.
                    if (isSelfieFlow) {
                        SelfieCaptureStage(
                            context.context!!,
                            context.viewModel!!
                        ).apply {
                            context.stateListener?.let {
                                preparer = it
                            }
                            context.errorHandler?.let {
                                errorListener = it
                            }
                        }.pushStage(flowStages)
                    }
                    if (isVideoFlow) {
                        VideoSelfieStage(
                            context.context!!,
                            context.viewModel!!
                        ).apply {
                            context.stateListener?.let {
                                preparer = it
                            }
                            context.errorHandler?.let {
                                errorListener = it
                            }
                        }.also { videoSelfieStage ->
                            // The current scanner is added to the previous one to data flow.
                            (flowStages.peekLast() as BaseCapture?)?.also { predecessor ->
                                predecessor.initializer = NoOpCaptureListener(2)
                                predecessor.successListener = MultiDelegate(videoSelfieStage, 5)
                            }

                            flowStages.offerLast(videoSelfieStage)
                        }
                    }
                }
                // The closing stage is the only one whose success listener is the activity's
                // result handler, so finishing it ends the flow.
                NfcScanSession(
                    context.context!!,
                    context.viewModel!!,
                    0
                ).apply {
                    context.stateListener?.let {
                        this@apply.preparer = it
                    }
                    context.resultHandler?.let {
                        this@apply.successListener = it
                    }
                    context.errorHandler?.let {
                        this@apply.errorListener = it
                    }
                }.also { resultStage ->
                    // The current scanner is added to the previous one to data flow.
                    (flowStages.peekLast() as BaseCapture?)?.let {
                        it.initializer = NoOpCaptureListener(0)
                        it.successListener =
                            ByteCollector(
                                resultStage, 0
                            )
                    }

                    flowStages.offerLast(resultStage)
                }

                // pop takes the first stage, the NFC support check, out of the list. Later stages
                // are reached only through the success listeners wired above, so the list is not
                // needed after this.
                this@TorriNorSetup.activity.flowHandler = flowStages.pop()
                this@TorriNorSetup.activity.flowHandler.start()
            }
        }
    }
}
