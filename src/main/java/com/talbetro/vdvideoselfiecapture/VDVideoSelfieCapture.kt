package com.talbetro.vdvideoselfiecapture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.Keep
import config.properties.AbstractConfiguration
import app.config5.ReceiverRegistrar
import entities.DetectionParameters
import entities.Document2
import app.logging.SyncLoggerFactory
import logging.Logger2
import app.logging3.LogDispatcher
import app.logging3.LogTag
import app.logging3.LoggerSet
import com.talbetro.vdvideoselfiecapture.activities.VideoSelfieActivity
import com.talbetro.vdvideoselfiecapture.activities.VideoTutorialActivity
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration
import com.talbetro.vdvideoselfiecapture.other.VDVideoEnums
import com.zenratro.config.PropertyNameNotFoundException
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.logger.VDLoggerException
import com.zenratro.resource.LegacyIdUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/*
 * Main class, this class allows you to start the sdk.
 */
@Keep
object VDVideoSelfieCapture {
    private const val AT_DRIVINGLICENSE_2004_ID = "AT_DrivingLicense_2004"
    private const val EXCEPTION_DELEGATE_NOT_NULL = "Delegate must not be null"
    private const val EXCEPTION_CONTEXT_NOT_NULL = "Context must not be null"
    private const val EXCEPTION_METHOD_AFTER_START = "This method can't be executed while the SDK is running."
    private const val FINISH_SDK_DELAY_MILLIS = 200
    private const val INVALID_DOCUMENT_ID = "%s is not a valid document ID"
    internal val tag = "VDVideoSelfieCapture"
    private val started = AtomicBoolean(false)
    @Keep
    var delegate: IVDVideoSelfieCapture? = null
        private set
    private var broadcastReceiver: BroadcastReceiver? = null
    private var documentId = ""
    private var smartVideo = false
    private var token = ""

    /*
     * Checks if the documentId has "smart video" variant, that is, if it has a document that is not "rectangles" ( with
     * or without background)
     */
    private fun checkSmartVideoIsPossible(context: Context, documentId: String): Boolean {
        val documentById = CommonLibraryDepInjector.getBlockingResourcesDatabase(context).getDocumentById(documentId)
        if (documentById != null) {
            val detectionParameters: DetectionParameters? = documentById.detectionParameters
            // Smart video needs a document with detection parameters that are not rectangles,
            // and the AT_DrivingLicense_2004 id is always excluded, in any letter case.
            return detectionParameters != null && !detectionParameters.rectangles && !documentId.equals(AT_DRIVINGLICENSE_2004_ID, ignoreCase = true)
        }
        return false
    }

    private fun finishSdk(context: Context, successfully: Boolean) {
        // getAndSet makes finishing happen at most once per start; later broadcasts or a stop
        // after the capture has finished do nothing here.
        if (started.getAndSet(false)) {
            val receiver = broadcastReceiver
            if (receiver != null) {
                context.applicationContext.unregisterReceiver(receiver)
            }
            LogDispatcher.logFormatted(LogTag.EventAction.FINISH_SDK, "Successfully: %b", successfully)
            LogDispatcher.shutdown(successfully)
            // Reaching here needs started to be true, which start only sets after assigning
            // delegate. The state is cleared before the delegate is notified, so a start called
            // from this callback keeps its new delegate.
            val finishedDelegate = delegate
            // Clears delegate, document, smart video flag and token, so each start needs its own
            // setDocumentType and setToken calls.
            reInitializeValues()
            finishedDelegate!!.VDVideoSelfieFinished(successfully)
        }
    }

    private fun registerAndProcessBroadcasts() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (val action = intent.action) {
                    "com.zenratro.videoSelfieCapture.videoActivity.VIDEO_CAPTURED" -> {
                        val videoFileDir = intent.getStringExtra("com.zenratro.videoSelfieCapture.videoActivity.VIDEO_CAPTURED")
                        val videoFile = File(videoFileDir!!)
                        if (videoFile.exists()) {
                            try {
                                val videoBytes = videoFile.readBytes()
                                delegate!!.VDVideoSelfieCaptured(videoBytes)

                                // Immediately finish the SDK with a positive result.
                                finishSdkWithResult(context, true)
                            } catch (e: IOException) {
                                Logger2.logException(tag, e)
                                // Immediately finish the SDK with a negative result.
                                finishSdkWithResult(context, false)
                            } finally {
                                // The capture file is deleted whether reading succeeded or threw,
                                // so no video is left on disk after this broadcast.
                                if (videoFile.exists()) {
                                    videoFile.delete()
                                }
                            }
                        } else {
                            Logger2.logWarning(tag, "Capture file does not exist..!")
                            // Immediately finish the SDK with a negative result.
                            finishSdkWithResult(context, false)
                        }
                    }
                    "com.zenratro.videoSelfieCapture.videoTutorialActivity.TUTORIAL_FINISHED" -> finishSdkWithResult(context, intent.getBooleanExtra(action, false))
                    "com.zenratro.videoSelfieCapture.videoActivity.CAPTURE_FINISHED" -> finishSdkWithResult(context, intent.getBooleanExtra(action, false))
                    else -> { }
                }
            }
        }
    }

    private fun registerReceivers(context: Context) = ReceiverRegistrar.registerReceivers(
        context,
        broadcastReceiver!!,
        listOf(
            "com.zenratro.videoSelfieCapture.videoActivity.CAPTURE_FINISHED",
            "com.zenratro.videoSelfieCapture.videoTutorialActivity.TUTORIAL_FINISHED",
            "com.zenratro.videoSelfieCapture.videoActivity.VIDEO_CAPTURED"
        )
    )

    /**
     * Start method, this is the entry point of the SDK.
     * @param delegate_ Object instance that will receive the callbacks.
     * @param context Context instance.
     * @param configurationMap configuration which affects SDK behaviour.
     */
    @JvmStatic
    @JvmOverloads
    fun start(delegate_: IVDVideoSelfieCapture, context: Context, configurationMap: MutableMap<String, String>? = null) {
        if (delegate_ == null) throw NullPointerException(EXCEPTION_DELEGATE_NOT_NULL)
        if (context == null) throw NullPointerException(EXCEPTION_CONTEXT_NOT_NULL)
        delegate = delegate_
        // A second start while running only replaces delegate; configuration, logger, receivers
        // and activities stay those of the first call.
        if (!started.getAndSet(true)) { //loading configs
            val appContext = context.applicationContext
            CommonLibraryDepInjector.warmup(appContext)
            val configuration: VDVideoSelfieConfiguration = VDVideoSelfieConfiguration(appContext.resources)
            if (configurationMap != null) {
                // The token set through setToken fills in only when a map is given and it lacks a
                // "token" key; a token already in the map wins.
                if (!TextUtils.isEmpty(token) && !configurationMap.containsKey("token")) {
                    // Add token to configuration
                    configurationMap["token"] = token
                }
                configuration.load(configurationMap)
            }

            // Create logger
            startLogger(appContext, configuration)

            // Check document
            val resourcesDatabase = CommonLibraryDepInjector.getBlockingResourcesDatabase(appContext)
            val documentMotherInfo: Document2? = resourcesDatabase.getDocumentById(documentId)
            // An unknown id, including the empty id when setDocumentType was never called, is
            // logged and left empty, and smartVideo stays false.
            if (documentMotherInfo == null) { // Invalid document id, reset it to override it with default
                Logger2.logError(tag, String.format(INVALID_DOCUMENT_ID, documentId))
                documentId = ""
            } else {
                smartVideo = checkSmartVideoIsPossible(appContext, documentId)
            }

            // BroadcastReceiver
            registerAndProcessBroadcasts()

            // Register receivers
            registerReceivers(appContext)

            // Start the tutorial or the capture
            try {
                // Without a "showtutorial" value no activity is launched and the SDK is finished
                // unsuccessfully.
                if (configuration.getBoolean("showtutorial")) {
                    VideoTutorialActivity.start(appContext, configuration, documentId, smartVideo)
                } else {
                    VideoSelfieActivity.start(appContext, configuration, documentId, smartVideo)
                }
            } catch (e: PropertyNameNotFoundException) {
                Logger2.logException(tag, e)
                finishSdk(appContext, false)
            }
        }
    }

    private fun startLogger(context: Context, configuration: AbstractConfiguration) {
        try {
            val loggerSet: LoggerSet = LogDispatcher.loggers
            // A SyncLoggerFactory is instantiated before any factory class named in the
            // configuration is registered.
            LogDispatcher.LoggerFactoryLoader.instantiateFactory(SyncLoggerFactory::class.java)
            val factoryClassName = configuration.getString("loggerfactoryclass")
            // An empty or absent "loggerfactoryclass" value skips registration; the dispatcher is
            // still initialized.
            if (!TextUtils.isEmpty(factoryClassName)) {
                LogDispatcher.register(factoryClassName!!)
            }
            LogDispatcher.initialize(context)
        } catch (e: PropertyNameNotFoundException) {
            Logger2.logException(tag, e)
        } catch (e: VDLoggerException) {
            Logger2.logException(tag, e)
        }
    }

    /**
     * Stops the SDK without returning any kind of result
     * @param context
     */
    @JvmStatic
    fun stop(context: Context) {
        if (context == null) throw NullPointerException(EXCEPTION_CONTEXT_NOT_NULL)
        val started = isStarted
        LogDispatcher.logFormatted(LogTag.EventAction.STOP_SDK, "Have we started? %b", started)
        if (started) {
            // Close the activity.
            context.applicationContext.sendBroadcast(Intent("com.talbetro.videoFinish"))
            // If a finishing broadcast already reset started, this call finds it false and does
            // nothing.
            finishSdk(context, false)
        }
    }

    /**
     * Returns the configuration keys.
     * @return The list of configuration keys.
     */
    @JvmStatic
    fun getConfigurationKeys(context: Context): ArrayList<String> {
        val configuration: VDVideoSelfieConfiguration = VDVideoSelfieConfiguration(context.resources)
        return configuration.keys
    }

    /**
     * @return the version of the SDK that is being used
     */
    @JvmStatic
    fun getVersion(): String {
        return "3.21.1"
    }

    /**
     * Sets the type of the document
     * @param purpose
     */
    @JvmStatic
    fun setDocumentType(purpose: VDVideoEnums.VDVideoDocumentType, context: Context) {
        // Document type, like the token, can only change while the SDK is not running, otherwise
        // an IllegalStateException is thrown.
        assertNotRunning()
        documentId = LegacyIdUtil.getDocumentIdFromLegacyId(purpose.getOrdinal()) ?: ""
    }

    /**
     * @param docName the name of the document that the SDK should capture
     */
    @JvmStatic
    fun setDocumentType(docName: String, context: Context) {
        assertNotRunning()
        // The name is kept as given; start checks it against the resources database and empties it
        // if unknown.
        documentId = docName
    }

    /**
     * Sets the token that is added to the configuration when the map given to start does not contain one.
     */
    @JvmStatic
    @Deprecated("")
    fun setToken(token: String) {
        assertNotRunning()
        this.token = token
    }

    /**
     * Returns true while the SDK is running, otherwise returns false
     */
    @JvmStatic
    val isStarted: Boolean
        get() = started.get()

    private fun assertNotRunning() {
        // Reads the flag once, without locking, so a start racing with this check is not excluded.
        if (started.get()) {
            throw IllegalStateException(EXCEPTION_METHOD_AFTER_START)
        }
    }

    private fun reInitializeValues() {
        documentId = ""
        smartVideo = false
        delegate = null
        token = ""
    }

    @JvmStatic
    fun finishSdkWithResult(context: Context, result: Boolean) {
        finishSdk(context, result)
    }


    /**
     * @interface IVDVideoSelfieCapture.
     * Implement this interface to get the result back.
     */
    @Keep
    interface IVDVideoSelfieCapture {
        /**
         * Returns when the video has ended and there's a result
         * @param resultOK: valid capture
         */
        fun VDVideoSelfieFinished(resultOK: Boolean)

        /**
         * Returns the selfie video for liveness check
         * @param video: the video as a byte array
         */
        fun VDVideoSelfieCaptured(video: ByteArray)
    }

}
