package com.talbetro.vddocumentcapture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import app.config5.ReceiverRegistrar
import app.logging.SyncLoggerFactory
import app.logging3.LogDispatcher
import app.logging3.LogTag
import com.talbetro.vddocumentcapture.activities.DocumentClassificationActivity
import com.talbetro.vddocumentcapture.activities.LandscapeSydeVioTutorialActivity
import com.talbetro.vddocumentcapture.activities.PortraitSydeVioTutorialActivity
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.other.DocumentIdConverter
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import com.talbetro.vddocumentcapture.other.VDGroup
import com.zenratro.activity.DasActivity
import com.zenratro.config.InvalidDisplayOrientationException
import com.zenratro.config.PropertyNameNotFoundException
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.logger.VDLoggerException
import com.zenratro.resource.LegacyIdUtil
import com.zenratro.resource.database.IBlockingResourcesDatabase
import config.properties.AbstractConfiguration
import orientation.DisplayOrientation
import entities.Document2
import files.FileUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2

@Keep
object VDSydeVio {
    /**
     * Broadcast action sent to force the SDK to stop.
     */
    const val FORCE_STOP = "com.zenratro.sydeVio.stopSdk"

    @JvmField
    val TAG: String = VDSydeVio::class.java.simpleName

    /**
     * These four actions are what the receiver handles; FORCE_STOP is not among them, so stop()
     * acts directly instead of through the receiver.
     */
    private val RECEIVER_LIST = listOf(
        "com.zenratro.sydeVio.documentClassificationActivity.finishSdk", "com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished",
        "com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture", "com.zenratro.sydeVio.documentClassificationActivity.imageCapture"
    )

    /**
     * Instance of a class that implements [IVDSydeVio].
     */
    private var mDelegate: IVDSydeVio? = null
    @JvmStatic
    fun getDelegate(): IVDSydeVio? {
        return mDelegate
    }

    private var mDocuments: List<String>? = null
    @JvmStatic
    fun getDocuments(): List<String>? {
        return mDocuments
    }

    /**
     * Indicates if the SDK has already started or not.
     */
    private val started = AtomicBoolean(false)

    /**
     * Receiver for the SDK's internal broadcasts.
     */
    private var receiver: BroadcastReceiver? = null

    @Deprecated("")
    @JvmStatic
    fun start(delegate: IVDSydeVio, context: Context, documents: List<VDEnums.VDDocumentType>) {
        startWithDocumentIDs(delegate, context, DocumentIdConverter.toDocumentIds(documents), null)
    }

    @Deprecated("")
    @JvmStatic
    fun start(
        delegate: IVDSydeVio,
        context: Context,
        documents: List<VDEnums.VDDocumentType>,
        configuration: Map<String, String>?
    ) {
        startWithDocumentIDs(delegate, context, DocumentIdConverter.toDocumentIds(documents), configuration)
    }

    @JvmStatic
    fun startWithDocumentIDs(delegate: IVDSydeVio?, context: Context?, documentIDs: List<String>?, configuration: Map<String, String>?) {
        if (delegate == null) {
            throw NullPointerException("Delegate must not be null")
        }
        if (context == null) {
            throw NullPointerException("Context must not be null")
        }
        // An empty list is rejected with the same exception as a null one, since the capture
        // screens need at least one document ID.
        if (documentIDs == null || documentIDs.isEmpty()) {
            throw NullPointerException("Documents list must not be null or empty")
        }

        this.mDelegate = delegate
        // Only the first call after a finish does setup; later calls while started replace the
        // delegate set just above but keep the documents, receiver and running screens of the
        // first call.
        if (!started.getAndSet(true)) {
            val appContext = context.applicationContext
            CommonLibraryDepInjector.warmup(appContext)
            // Defaults come from the app resources; the caller's map, when given, is loaded on top
            // of them.
            val configurationProperties: AbstractConfiguration = VDDocumentConfiguration(appContext.resources)
            configuration?.let {
                configurationProperties.load(it)
            }

            // The logger is set up before the database lookups and screens so that their log calls
            // are dispatched.
            startLogger(appContext, configurationProperties)
            val database = CommonLibraryDepInjector.getBlockingResourcesDatabase(appContext)

            // Documents that must be passed alone are dropped from lists with more than one document
            val documentIds = if (documentIDs!!.size > 1) {
                val newDocumentIds: MutableList<String> = ArrayList()
                for (documentIdStr in documentIDs) {
                    val document = database.getDocumentById(documentIdStr)
                    if (document != null && document.isSelfieDocument) {
                        Logger2.error("Document %s must be passed alone and it will be removed", documentIdStr)
                    } else {
                        newDocumentIds.add(documentIdStr)
                    }
                }
                newDocumentIds
            } else {
                ArrayList(documentIDs)
            }
            // This list can end up empty if every ID was a selfie document; it is still stored and
            // passed on.
            this.mDocuments = documentIds

            // The receiver must exist before registration, and both must happen before any screen
            // launches so no SDK broadcast is missed.
            receiver = createBroadcastReceiver(configurationProperties)
            registerReceivers(appContext)
            try {
                // When a property is missing or an orientation is invalid, start finishes the SDK
                // unsuccessfully, so the receiver is unregistered and a later start can run again.
                if (configurationProperties.getBoolean("showtutorial")) {
                    // Read tutorial screen orientation
                    val screenOrientationProperty = "tutorialscreenorientation"
                    try {
                        val displayOrientation: DisplayOrientation? = configurationProperties.getDisplayOrientation(screenOrientationProperty)
                        val activityClass: Class<*> =
                            if (displayOrientation == DisplayOrientation.PORTRAIT)
                                PortraitSydeVioTutorialActivity::class.java
                            else
                                LandscapeSydeVioTutorialActivity::class.java
                        DasActivity.launch(appContext, Intent(appContext, activityClass), configurationProperties)
                    } catch (e: InvalidDisplayOrientationException) {
                        Logger2.d("SydeVioTutorialActivity", e)
                        finishSdk(appContext, false)
                        return
                    } catch (e: PropertyNameNotFoundException) {
                        Logger2.d("SydeVioTutorialActivity", e)
                        finishSdk(appContext, false)
                        return
                    }
                } else {
                    DocumentClassificationActivity.start(appContext, configurationProperties, documentIds)
                }
            } catch (e: PropertyNameNotFoundException) {
                Logger2.d(TAG, e)
                finishSdk(appContext, false)
                return
            }
        }
    }

    private fun startLogger(context: Context, configuration: AbstractConfiguration) {
        try {
            // The synchronous factory is installed first; a factory class named in
            // "loggerfactoryclass" is registered as well, and an empty or null name is skipped.
            val loggerFactoryClassStr = SyncLoggerFactory::class.java
            LogDispatcher.LoggerFactoryLoader.instantiateFactory(loggerFactoryClassStr)
            val factory = configuration.getString("loggerfactoryclass")
            if (factory != null && !factory.isEmpty()) {
                LogDispatcher.register(factory)
            }
            LogDispatcher.initialize(context)
        } catch (e: PropertyNameNotFoundException) {
            Logger2.d(TAG, e)
        } catch (e: VDLoggerException) {
            Logger2.d(TAG, e)
        }
    }

    @JvmStatic
    fun finish(context: Context, success: Boolean) {
        finishSdk(context, success)
    }

    private fun finishSdk(context: Context, success: Boolean) {
        // getAndSet makes teardown run once, so a finish broadcast arriving after stop(), or a
        // second finish, never unregisters the receiver twice or calls the delegate twice.
        if (started.getAndSet(false)) {
            receiver?.let {
                context.unregisterReceiver(it)
            }

            LogDispatcher.logFormatted(LogTag.EventAction.FINISH_SDK, "Successfully: %b", success)

            // Close the logs
            LogDispatcher.shutdown(success)
            // The delegate is called after the logs are shut down and after the state is cleared,
            // so a start called from this callback keeps its new delegate, receiver and documents.
            val finishedDelegate = mDelegate
            cleanPrivateVariables()
            finishedDelegate!!.VDSydeVioFinished(success)
        }
    }

    @JvmStatic
    fun isStarted(): Boolean {
        return started.get()
    }

    /**
     * Stop the SDK immediately, broadcasting a stop request and notifying
     * VDSydeVioFinished() that the identification process has not finished
     * correctly. If the SDK has not started, nothing happens.
     *
     * @param context The application context.
     */
    @JvmStatic
    fun stop(context: Context) {
        if (isStarted()) {
            // The stop broadcast is limited to this app's package so only the SDK's own screens
            // receive it; the finish that follows then tears down state and reports failure.
            val intent = Intent(FORCE_STOP)
            intent.setPackage(context.applicationContext.packageName)
            context.sendBroadcast(intent)
            finishSdk(context, false)
        }
    }

    // /////////////////////////////////////////////////////////////
    // Receiver methods
    // /////////////////////////////////////////////////////////////
    private fun registerReceivers(context: Context) {
        ReceiverRegistrar.registerReceivers(context, receiver!!, RECEIVER_LIST)
    }

    private fun createBroadcastReceiver(config: AbstractConfiguration): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.zenratro.sydeVio.documentClassificationActivity.finishSdk" -> {
                        // A missing extra counts as failure.
                        val success = intent.getBooleanExtra("com.zenratro.sydeVio.documentClassificationActivity.finishSdk", false)
                        finish(context, success)
                    }

                    "com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished" -> {
                        // A missing extra counts as success, so the tutorial moves on to
                        // classification unless it explicitly reports failure.
                        val success = intent.getBooleanExtra("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished", true)
                        if (success) {
                            // Classification is only opened if the SDK was not stopped while the
                            // tutorial was showing.
                            if (isStarted()) {
                                DocumentClassificationActivity.start(context, config, mDocuments!!)
                            }
                        } else {
                            finish(context, false)
                        }
                    }

                    "com.zenratro.sydeVio.documentClassificationActivity.imageCapture" -> {
                        val database: IBlockingResourcesDatabase = CommonLibraryDepInjector.getBlockingResourcesDatabase(context)
                        val imagePath = intent.getStringExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture")
                        val captureType =
                            intent.getSerializableExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.type") as VDEnums.VDCaptureType?
                        val documentIds: java.util.ArrayList<String> =
                            intent.getStringArrayListExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.documents")!!

                        // deprecated fields
                        val documentTypes: MutableList<VDEnums.VDDocumentType> = ArrayList()
                        // The legacy list has one entry per ID, in the same order; IDs with no
                        // legacy ID become VD_ERROR_DOCUMENT so the indexes still match.
                        for (documentId in documentIds) {
                            val legacyId = LegacyIdUtil.getLegacyIdFromDocumentId(documentId)
                            if (legacyId != null) {
                                val type = VDEnums.VDDocumentType.fromInt(legacyId)
                                documentTypes.add(type)
                            } else {
                                documentTypes.add(VDEnums.VDDocumentType.VD_ERROR_DOCUMENT)
                            }
                        }

                        // new document list
                        val documentList: MutableList<VDDocument> = ArrayList()
                        for (documentId in documentIds) {
                            val document: Document2? = database.getDocumentById(documentId)
                            val vdDocument = VDDocument()
                            // Every document is reported as TD1, whether it is found in the
                            // database or not.
                            vdDocument.documentType = VDEnums.VDDocumentTypeTravel.TD1
                            if (document != null) {
                                // Only the text before the first underscore of the country field
                                // is used for the group; the same field, shortened, becomes the
                                // name.
                                vdDocument.group = VDGroup.VDGroupFromIsoCode(document.country.split("_").toTypedArray()[0])
                                vdDocument.setObverse(document.obverse != null)
                                vdDocument.setReverse(document.reverse != null)

                                val legacyId = LegacyIdUtil.getLegacyIdFromDocumentId(documentId)
                                if (legacyId != null) {
                                    vdDocument.setDocumentEnum(VDEnums.VDDocumentType.fromInt(legacyId))
                                }
                                // Long words in the country string are shortened, so "IdCard"
                                // becomes "ID", "DrivingLicense" becomes "DL" and
                                // "ResidencePermit" becomes "RP".
                                vdDocument.name = document.country.replace("DrivingLicense".toRegex(), "DL")
                                    .replace("IdCard".toRegex(), "ID")
                                    .replace("ResidencePermit".toRegex(), "RP")
                            } else {
                                // An unknown ID is reported as having both sides and as an error
                                // document.
                                vdDocument.group = VDGroup.VDGroupFromIsoCode(null)
                                vdDocument.setObverse(true)
                                vdDocument.setReverse(true)
                                vdDocument.setDocumentEnum(VDEnums.VDDocumentType.VD_ERROR_DOCUMENT)
                            }
                            vdDocument.id = documentId
                            documentList.add(vdDocument)
                        }

                        val cutImage = intent.getBooleanExtra("com.zenratro.sydeVio.documentClassificationActivity.imageCapture.cut", false)
                        val imageFile = File(imagePath)
                        try {
                            if (imageFile.exists()) {
                                val image = FileUtils.readBytes(imageFile)
                                val imageStream = ByteArrayInputStream(image)
                                // Each capture is delivered twice, through the stream and
                                // legacy-type callback and then through the byte array and
                                // VDDocument callback; the stream wraps the same bytes.
                                if (cutImage) {
                                    getDelegate()!!.VDDocumentCutCaptured(imageStream, captureType, documentTypes)
                                    getDelegate()!!.VDDocumentCutCaptured(image, captureType, documentList)
                                } else {
                                    getDelegate()!!.VDDocumentCaptured(imageStream, captureType, documentTypes)
                                    getDelegate()!!.VDDocumentCaptured(image, captureType, documentList)
                                }
                            }
                        } catch (e: IOException) {
                            Logger2.d(TAG, e)
                        } finally {
                            // The temporary image file is deleted whether or not it could be read,
                            // so it can only be delivered once.
                            FileUtils.delete(imageFile)
                        }
                    }

                    "com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture" -> {
                        // If the extra is missing, the delegate gets 0 seconds.
                        val seconds = intent.getIntExtra("com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture.seconds", 0)
                        val captureType =
                            intent.getSerializableExtra("com.zenratro.sydeVio.documentClassificationActivity.timeWithoutCapture.type") as VDEnums.VDCaptureType?
                        getDelegate()!!.VDTimeWithoutPhotoTaken(seconds, captureType)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getVersion(): String {
        return "4.24.0"
    }

    /**
     * Retrieve the list of all available configuration property keys for the current SDK.
     *
     * @param context A valid context required to get the keys.
     * @return A list with all the possible configuration properties keys.
     */
    @JvmStatic
    fun getConfigurationKeys(context: Context): ArrayList<String> {
        // Keys come from a fresh configuration built from the resources, so values loaded by
        // start() do not change them.
        return VDDocumentConfiguration(context.resources).keys
    }

    /**
     * Retrieve the map that contains all available countries and their documents.
     *
     * @param context A valid context in order to access the map.
     * @return A map with all the available countries as keys and their array lists of documents as values.
     */
    @JvmStatic
    fun getCountryDocuments(context: Context): Map<String, List<String>> {
        CommonLibraryDepInjector.warmup(context)
        // warmup runs before the database is fetched; this does not require the SDK to be started.
        return CommonLibraryDepInjector.getBlockingResourcesDatabase(context).getDocumentIdsByCountryMap()
    }

    /**
     * Runs only at the end of a finish, so the next start can set everything up again from a null
     * state.
     */
    private fun cleanPrivateVariables() {
        mDelegate = null
        receiver = null
        if (mDocuments != null) {
            // Clearing empties the same list any caller got from getDocuments(); the list given to
            // start was copied, so the caller's own list stays as it was.
            try {
                (mDocuments as MutableList<String>).clear()
            } catch (e: UnsupportedOperationException) {
                // Immutable lists are left as they are
            }
            mDocuments = null
        }
    }

    @Keep
    interface IVDSydeVio {
        /**
         * Callback method that returns the captured image.
         *
         * @param stream         Captured image stream.
         * @param captureType    Contains the type of capture that has been done.
         * @param documentsFound List with all the possible document types for the image.
         */
        @Deprecated("")
        fun VDDocumentCaptured(stream: ByteArrayInputStream?, captureType: VDEnums.VDCaptureType?, documentsFound: List<VDEnums.VDDocumentType?>?)

        @Deprecated("")
        fun VDDocumentCaptured(stream: ByteArray?, captureType: VDEnums.VDCaptureType?, documentsFound: List<VDDocument>?)

        /**
         * Callback method that returns the cut document image.
         *
         * @param stream         Cut document stream.
         * @param captureType    Contains the type of capture that has been done.
         * @param documentsFound List with all the possible document types for the image.
         */
        @Deprecated("")
        fun VDDocumentCutCaptured(stream: ByteArrayInputStream?, captureType: VDEnums.VDCaptureType?, documentsFound: List<VDEnums.VDDocumentType>?)

        /**
         * Callback method that returns the cut document image.
         *
         * @param stream         Cut document stream.
         * @param captureType    Contains the type of capture that has been done.
         * @param documentsFound List with all the possible documents for the image.
         */
        @Deprecated("")
        fun VDDocumentCutCaptured(stream: ByteArray?, captureType: VDEnums.VDCaptureType?, documentsFound: List<VDDocument>?)

        /**
         * Callback method that returns the time in seconds that has passed without having taken any
         * photo.
         *
         * @param time        Time in seconds without a capture.
         * @param captureType Contains the type of capture.
         */
        fun VDTimeWithoutPhotoTaken(time: Int, captureType: VDEnums.VDCaptureType?)

        /**
         * Callback method that is called when the SDK finishes.
         *
         * @param success Return true if the process has finished correctly, and false otherwise.
         */
        fun VDSydeVioFinished(success: Boolean)
    }
}
