/*
 * Hosts the document capture screen and reports results by broadcasting intents. It swaps one
 * container between a SydeVioFragment for taking pictures and a DocumentFragment for reviewing
 * them. The step callbacks in init first build the layout and the receiver, then register that
 * receiver and show the current fragment, and later unregister it. DocumentClassificationReceiver
 * calls back into the internal methods here through the shared view model: its currentAction picks
 * the fragment, and its stored paths feed the capture broadcasts. The companion start method picks
 * the portrait or landscape subclass from configuration.
 */
package com.talbetro.vddocumentcapture.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.sydevio.ui.SydeVioFragment
import app.sydevio.ui.DocumentFragment
import app.logging3.LogTag.EventAction
import app.logging3.logI
import app.tracking.TrackingEvents
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel
import com.talbetro.vddocumentcapture.other.VDEnums
import com.zenratro.activity.DasActivity
import com.zenratro.config.InvalidDisplayOrientationException
import com.zenratro.config.PropertyNameNotFoundException
import config.properties.AbstractConfiguration
import orientation.DisplayOrientation
import lifecycle.ActivityStepCallbacks
import logging.Logger2.d as logD

/**
 * Activity that provides SydeVioFragment or DocumentFragment, according to business logic.
 */
abstract class DocumentClassificationActivity : AbstractActivity() {

    /**
     * Seconds allowed without a capture, read from the secondsWithoutPicture property in
     * setUpLayout. It stays 0 until then, and the receiver uses it as the fallback when a timeout
     * broadcast carries no seconds.
     */
    internal var timeoutSeconds = 0
    /**
     * Created in setUpLayout and used by startFlow and attachPresenter; because it is lateinit,
     * either of those throws if it runs before setUpLayout.
     */
    private lateinit var receiver: DocumentClassificationReceiver

    init {
        addObserver(object : ActivityStepCallbacks {
            override fun setUpLayout() {
                viewModel!!.screenOrientation = requestedOrientation
                timeoutSeconds = configuration!!.getInteger("secondsWithoutPicture")
                setContentView(R.layout.activity_document)
                receiver = DocumentClassificationReceiver(this@DocumentClassificationActivity)
            }

            override fun startFlow() {
                logI(EventAction.ON_RESUME) { "capture onResume" }

                setWindowFlags()
                enableNfcReaderMode()
                // Pairs with removeReceiver in attachPresenter, so each startFlow registration is
                // undone by the matching attachPresenter step.
                registerReceiverForIntents(receiver, TrackingEvents.events)
                // Restores whichever fragment the view model's currentAction names, so returning
                // to this step shows review or capture as it was left.
                showCaptureFragment()
            }

            override fun attachPresenter() {
                removeReceiver(receiver)
                clearWindowFlags()
                logI(EventAction.ON_PAUSE) { "capture onPause" }
            }
        })
    }

    /**
     * Shows document fragment if and only if showdocument is a true property.
     */
    internal fun showDocumentFragment() {
        // When showdocument is false nothing changes, not even currentAction. The fragment is
        // added only if the container does not already hold a DocumentFragment, so repeated calls
        // add no duplicate back stack entry.
        if (configuration!!.getBoolean("showdocument")) {
            (viewModel as DocumentClassificationViewModel).currentAction = DocumentFragment::class.java
            val containerId = R.Id.vd_document_document_fragment
            if (supportFragmentManager.findFragmentById(containerId) !is DocumentFragment) {
                addFragmentToBackStack(containerId, DocumentFragment())
            }
        }
    }

    /**
     * Broadcasts the cut obverse image first (cut = true) and then the full one (cut = false),
     * skipping any path that is null or empty. For example, with only obversePath set, exactly one
     * broadcast is sent.
     */
    internal fun processObverseCaptures(documents: List<String>) {
        val cutObversePath = viewModel!!.cutObversePath
        if (!cutObversePath.isNullOrEmpty()) {
            sendImageCapture(cutObversePath, VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, documents, true)
        }
        val obversePath = viewModel!!.obversePath
        if (!obversePath.isNullOrEmpty()) {
            sendImageCapture(obversePath, VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH, documents, false)
        }
    }

    /**
     * Works like the obverse case but for the reverse paths, in the same cut-then-full order.
     */
    internal fun processReverseCaptures(documents: List<String>) {
        val cutReversePath = viewModel!!.cutReversePath
        if (!cutReversePath.isNullOrEmpty()) {
            sendImageCapture(cutReversePath, VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH, documents, true)
        }
        val reversePath = viewModel!!.reversePath
        if (!reversePath.isNullOrEmpty()) {
            sendImageCapture(reversePath, VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH, documents, false)
        }
    }

    /**
     * Does not call super. Going back clears the capture fragment's resumed flag, logs the close
     * and reports an unsuccessful finish, leaving finish() to finishSdk.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if ((viewModel as DocumentClassificationViewModel).currentAction == SydeVioFragment::class.java) {
            val fragment = supportFragmentManager.findFragmentById(R.Id.vd_document_document_fragment) as? SydeVioFragment
            fragment?.resumed?.set(false)
        }
        logI(EventAction.CLOSE) { "ON_BACK_PRESSED" }
        finishSdk(false)
    }

    /**
     * Sends the finish SDK event.
     *
     * @param success boolean that indicates whether the execution of the activity must finish
     * with success or not.
     */
    internal fun finishSdk(success: Boolean) {
        // The action name also serves as the key of the success extra.
        val finishSdkIntent = Intent("com.zenratro.sydeVio.documentClassificationActivity.finishSdk")
        finishSdkIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.finishSdk", success)
        // finish() is passed as the callback to launchWithPackage rather than called directly
        // here.
        launchWithPackage(finishSdkIntent) { finish() }
    }

    /**
     * Builds one imageCapture broadcast carrying the path, the capture type, a copied ArrayList of
     * document codes and the cut flag, sent with no completion callback.
     */
    private fun sendImageCapture(
        capturePath: String,
        type: VDEnums.VDCaptureType,
        documents: List<String>,
        cut: Boolean
    ) {
        val imageMIntent = Intent("com.zenratro.sydeVio.documentClassificationActivity.imageCapture")
        imageMIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture", capturePath)
        imageMIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.type", type)
        imageMIntent.putStringArrayListExtra(
            "com.zenratro.sydeVio.documentClassificationActivity.imageCapture.documents",
            ArrayList(documents)
        )
        imageMIntent.putExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.cut", cut)
        launchWithPackage(imageMIntent, null)
    }

    /**
     * Shows the capture or document fragment depending on the current action.
     */
    internal fun showCaptureFragment() {
        // A DocumentFragment action defers to showDocumentFragment, which shows nothing when
        // showdocument is false. Any other action, including null, becomes SydeVioFragment.
        if ((viewModel as DocumentClassificationViewModel).currentAction == DocumentFragment::class.java
        ) {
            showDocumentFragment()
        } else {
            (viewModel as DocumentClassificationViewModel).currentAction = SydeVioFragment::class.java
            val containerId = R.Id.vd_document_document_fragment
            // The documents are reloaded from the launch intent only when a new SydeVioFragment is
            // added, and this replaces any list the receiver stored. An existing SydeVioFragment
            // keeps its state.
            if (supportFragmentManager.findFragmentById(containerId) !is SydeVioFragment) {
                (viewModel as DocumentClassificationViewModel).documents = intent.getStringArrayListExtra(
                    "com.zenratro.sydeVio.documentClassificationActivity.imageCapture.documents"
                )
                addFragmentToBackStack(containerId, SydeVioFragment())
            }
        }
    }

    companion object {
        private val TAG = DocumentClassificationActivity::class.java.simpleName
        /**
         * Launches the capture activity.
         *
         * @param context       Context that launches the activity.
         * @param configuration config properties.
         * @param documents     List of document type codes
         */
        @JvmStatic
        fun start(
            context: Context,
            configuration: AbstractConfiguration,
            documents: List<String>
        ) {

            // Declared outside the try and assigned once inside it. If the orientation lookup
            // throws, no activity is launched and the exception is only logged at debug level.
            val captureEvidenceIntent: Intent
            try {
                val orientation =
                    configuration.getDisplayOrientation("screenorientation")
                // Any orientation other than PORTRAIT, not just LANDSCAPE, selects the landscape
                // subclass.
                val activityClass =
                    if (orientation == DisplayOrientation.PORTRAIT) PortraitDocumentClassificationActivity::class.java else LandscapeDocumentClassificationActivity::class.java
                captureEvidenceIntent = Intent(context, activityClass)
                captureEvidenceIntent.putStringArrayListExtra(
                    "com.zenratro.sydeVio.documentClassificationActivity.imageCapture.documents",
                    ArrayList(documents)
                )
                DasActivity.launch(context, captureEvidenceIntent, configuration)
            } catch (exception: InvalidDisplayOrientationException) {
                logD(TAG, exception)
            } catch (exception: PropertyNameNotFoundException) {
                logD(TAG, exception)
            }
        }
    }
}
