package com.talbetro.vdphotoselfiecapture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import app.config5.ReceiverRegistrar
import app.logging.SyncLoggerFactory
import app.logging3.LogDispatcher
import app.logging3.LogTag
import com.talbetro.vdphotoselfiecapture.activities.LandscapeSelfieActivity
import com.talbetro.vdphotoselfiecapture.activities.PortraitSelfieActivity
import com.talbetro.vdphotoselfiecapture.activities.SelfieTutorialActivity
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration
import com.zenratro.activity.DasActivity
import com.zenratro.config.PropertyNameNotFoundException
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.logger.VDLoggerException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import files.FileUtils
import logging.Logger2

/**
 * Main access point to the photo selfie SDK.
 * Check IVDPhotoSelfieCapture to know all callbacks the SDK returns.
 */
@Keep
object VDPhotoSelfieCapture {
    private const val LOG_TAG = "VDPhotoSelfieCapture"

    /** Log messages  */
    const val LOG_TAG_STOP_SDK = "Stopping SDK"
    const val LOG_TAG_FINISH_SDK = "Successfully: %s"
    const val LOG_TAG_FALSE = "False"
    const val LOG_TAG_TRUE = "True"
    const val LOG_TAG_REPEAT = "repeat"
    const val LOG_TAG_ON_BACK_PRESSED = "ON_BACK_PRESSED"

    private const val EXCEPTION_DELEGATE_NOT_NULL = "Delegate must not be null"
    private const val EXCEPTION_CONTEXT_NOT_NULL = "Context must not be null"

    /**
     * Value used in intent to force stop the SDK in any moment
     */
    const val FORCE_STOP = "com.talbetro.selfieCapture.forceStop"

    /**
     * Delegate to send data produced by the SDK
     */
    @Keep
    interface IVDPhotoSelfieCapture {

        /**
         * Method called if the photo selfie is completed successfully
         *
         * @param selfie byte[] with the image captured as selfie
         * @param face   byte[] with the image captured to be used as face
         */
        fun VDPhotoSelfieAndFaceCaptured(selfie: ByteArray?, face: ByteArray?)

        /**
         * Method called when the selfie and face are captured with live detection
         *
         * @param selfie byte[] with the image captured as selfie
         * @param face   byte[] with the image captured to be used as face
         */
        fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfie: ByteArray?, face: ByteArray?)

        /**
         * Method called when the challenge is completed with errors.
         */
        fun VDPhotoSelfieChallengeFinishedWithError()

        /**
         * Method called when the challenge video is captured
         *
         * @param video byte[] with the video captured
         * @param vtt   String with the vtt
         */
        fun VDPhotoSelfieAndChallengeVideoCaptured(video: ByteArray?, vtt: String?)

        /**
         * Method called when the SDK finish. [success] is true if the SDK finished successfully
         * or false if any error happens.
         *
         * @param success if the result of the SDK.
         */
        fun VDPhotoSelfieFinished(success: Boolean)

        /**
         * Method called when the selfie and face are captured with live detection
         *
         * @param selfie InputStream with the image captured as selfie
         * @param face   InputStream with the image captured to be used as face
         */
        @Deprecated(
            "Deprecated",
            ReplaceWith("VDPhotoSelfieAndFaceCapturedWithLiveDetection(byte[], byte[])", ""),
        )
        fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(
            selfie: ByteArrayInputStream?,
            face: ByteArrayInputStream?,
        )

        /**
         * Method called if the photo selfie is completed successfully
         *
         * @param selfie inputStream with the image captured as selfie
         * @param face   inputStream with the image captured to be used as face
         */
        @Deprecated(
            "Deprecated",
            ReplaceWith("VDPhotoSelfieAndFaceCaptured(byte[], byte[])", ""),
        )
        fun VDPhotoSelfieAndFaceCaptured(
            selfie: ByteArrayInputStream?,
            face: ByteArrayInputStream?,
        )

        /**
         * Method called when the challenge video is captured
         *
         * @param video inputStream with the video captured
         * @param vtt   String with the vtt
         */
        @Deprecated(
            "Deprecated",
            ReplaceWith("VDPhotoSelfieAndChallengeVideoCaptured(byte[], String)", ""),
        )
        fun VDPhotoSelfieAndChallengeVideoCaptured(
            video: ByteArrayInputStream?,
            vtt: String?,
        )
    }

    /**
     * Starter variable
     */
    private val started = AtomicBoolean(false)

    /**
     * Delegate to send data produced by the external library
     */
    private var delegate: IVDPhotoSelfieCapture? = null

    /**
     * Token of the next challenge
     */
    private var nextToken: String? = null

    /**
     * Receiver to retrieve signals from the SDK activities
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Start the SDK without need to provide a configuration properties
     */
    @JvmStatic
    fun start(delegate: IVDPhotoSelfieCapture?, context: Context?) {
        start(delegate, context, null)
    }

    /**
     * Start the SDK
     *
     * @param delegate IVDPhotoSelfieCapture method to retrieve the information of the capture and multivideo calls
     * @param context  the context activity where the SDK is being called
     * @param config   configuration properties to overwrites internal properties
     * @throws NullPointerException if delegate or context are null
     */
    @JvmStatic
    fun start(delegate: IVDPhotoSelfieCapture?, context: Context?, config: Map<String, String>?) {
        if (delegate == null) throw NullPointerException(EXCEPTION_DELEGATE_NOT_NULL)
        if (context == null) throw NullPointerException(EXCEPTION_CONTEXT_NOT_NULL)
        // getAndSet makes start idempotent: a second call while running is ignored, including its
        // new delegate and config.
        if (!started.getAndSet(true)) {
            val applicationContext = context.applicationContext
            this.delegate = delegate
            nextToken = null

            /* Init library dependencies */
            CommonLibraryDepInjector.warmup(applicationContext)
            /* Before instantiate Logger , the configuration has to be initialised */
            val configuration = VDPhotoSelfieConfiguration(applicationContext.resources)
            if (config != null) {
                configuration.load(config)
            } else {
                Logger2.logWarn(LOG_TAG, "No configuration")
            }
            startLogger(applicationContext, configuration)
            // Must run before registerReceivers, which registers whatever receiver holds at that
            // moment.
            registerAndProcessBroadcasts(configuration)
            registerReceivers(applicationContext)
            try {
                // A missing showtutorial key is logged and the SDK is finished unsuccessfully.
                if (configuration.getBoolean("showtutorial")) {
                    startPhotoSelfieCaptureTutorialActivity(applicationContext, configuration)
                } else {
                    startPhotoSelfieCaptureActivity(applicationContext, configuration)
                }
            } catch (e: PropertyNameNotFoundException) {
                Logger2.logException(LOG_TAG, e)
                finishSdk(applicationContext, false)
            }
        }
    }

    /**
     * Stop the SDK
     *
     * @throws NullPointerException if context is null
     */
    @JvmStatic
    fun stop(context: Context?) {
        if (context == null) throw NullPointerException(EXCEPTION_CONTEXT_NOT_NULL)

        if (isStarted()) {
            // setPackage keeps the force-stop broadcast inside this app's own receivers.
            context.sendBroadcast(Intent(FORCE_STOP).setPackage(context.applicationContext.packageName))
            /* Log the SDK stop event */
            LogDispatcher.logSimple(LogTag.EventAction.STOP_SDK, LOG_TAG_STOP_SDK)
            // Finishes directly as well; finishSdk's getAndSet ensures the delegate hears about it
            // once even if the receiver also handles FORCE_STOP.
            finishSdk(context, success = false)
        }
    }

    /**
     * Get if the SDK is actually started
     *
     * @return started
     */
    @JvmStatic
    fun isStarted(): Boolean {
        return started.get()
    }

    /**
     * Get the version of the SDK
     *
     * @return version
     */
    @JvmStatic
    val version: String
        get() = "3.17.1"

    /**
     * Update internal token
     *
     * @param token token
     */
    @JvmStatic
    fun updateChallenge(token: String?) {
        // Stored as-is; start resets it to null.
        nextToken = token
    }

    /**
     * Get next challenge to be processed
     *
     * @return token
     */
    @JvmStatic
    val nextChallenge: String?
        get() = nextToken

    /**
     * Get the list of keys allow for the SDK configuration
     *
     * @param context Context
     * @return ArrayList with the keys accepted for the SDK configuration
     */
    @JvmStatic
    fun getConfigurationKeys(context: Context): ArrayList<String> {
        // Builds a fresh configuration only to list its keys; no SDK state is touched.
        return VDPhotoSelfieConfiguration(context.resources).keys
    }

    /* PRIVATE METHODS */

    /**
     * Register receivers to pick information regarding state changes in the library
     *
     * @param context Context
     */
    private fun registerReceivers(context: Context) {
        ReceiverRegistrar.registerReceivers(
            context,
            receiver!!,
            listOf(
                FORCE_STOP,
                "com.zenratro.selfieCapture.selfieTutorialActivity.tutorialFinished",
                "com.talbetro.selfieCapture.selfieActivity.repeated",
                "com.talbetro.selfieCapture.selfieActivity.frameCaptured",
                "com.talbetro.selfieCapture.selfieActivity.photoCaptured",
                "com.talbetro.selfieCapture.selfieActivity.challengeRepeated",
                "com.talbetro.selfieCapture.selfieActivity.challengeCaptured",
                "com.talbetro.selfieCapture.selfieActivity.finished",
            ),
        )
    }

    /**
     * Register and process the broadcasts that the selfie needs
     *
     * @param configuration SDK configuration
     */
    private fun registerAndProcessBroadcasts(configuration: VDPhotoSelfieConfiguration) {
        // The receiver captures this configuration, so relaunches after a repeat or tutorial reuse
        // the settings from start.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.talbetro.selfieCapture.selfieActivity.finished" -> {
                        finishSdk(
                            context = context,
                            success = intent.getBooleanExtra("com.talbetro.selfieCapture.selfieActivity.finished", true),
                        )
                    }

                    "com.talbetro.selfieCapture.selfieActivity.repeated" -> startPhotoSelfieCaptureActivity(context, configuration)

                    "com.talbetro.selfieCapture.selfieActivity.challengeRepeated" -> delegate!!.VDPhotoSelfieChallengeFinishedWithError()

                    "com.talbetro.selfieCapture.selfieActivity.photoCaptured" -> {
                        processImagesAndDelegate(
                            selfiePath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.photoCaptured.selfie"),
                            facePath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.photoCaptured.face"),
                            withLiveDetection = false,
                        )
                    }

                    "com.talbetro.selfieCapture.selfieActivity.challengeCaptured" -> {
                        processChallengeAndDelegate(
                            videoPath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.video"),
                            vttPath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.vtt"),
                        )
                    }

                    "com.talbetro.selfieCapture.selfieActivity.frameCaptured" -> {
                        processImagesAndDelegate(
                            selfiePath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.selfie"),
                            facePath = intent.getStringExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.face"),
                            withLiveDetection = true,
                        )
                    }

                    "com.zenratro.selfieCapture.selfieTutorialActivity.tutorialFinished" -> {
                        // A missing extra counts as finished, which proceeds to capture.
                        val tutorialFinished = intent.getBooleanExtra("com.zenratro.selfieCapture.selfieTutorialActivity.tutorialFinished", true)

                        if (tutorialFinished) {
                            // Skips the capture launch if the SDK was stopped while the tutorial
                            // was open.
                            if (isStarted()) {
                                startPhotoSelfieCaptureActivity(context, configuration)
                            }
                        } else finishSdk(context, tutorialFinished)
                    }

                    // Reaches finishSdk after stop already did, which is then a no-op because
                    // started is already false.
                    FORCE_STOP -> finishSdk(context, false)
                }
            }
        }
    }

    /**
     * Unregister receivers unused
     *
     * @param context Context
     */
    private fun unregisterReceivers(context: Context) {
        // The let guard makes a second call harmless; the receiver was registered on the
        // application context, so it is unregistered there too.
        receiver?.let {
            context.applicationContext.unregisterReceiver(it)
            receiver = null
        }
    }

    /**
     * Start logger
     *
     * @param context       Context
     * @param configuration Configuration of the SDK
     */
    private fun startLogger(context: Context, configuration: VDPhotoSelfieConfiguration) {
        try {
            // The sync factory is installed first; a configured loggerfactoryclass is registered
            // on top of it when non-empty.
            LogDispatcher.LoggerFactoryLoader.instantiateFactory(SyncLoggerFactory::class.java)
            val loggerClass = configuration.getString("loggerfactoryclass")
            if (!loggerClass.isNullOrEmpty()) {
                LogDispatcher.register(loggerClass)
            }
            LogDispatcher.initialize(context)
        } catch (e: PropertyNameNotFoundException) {
            Logger2.logException(LOG_TAG, e)
        } catch (e: VDLoggerException) {
            Logger2.logException(LOG_TAG, e)
        }
    }

    /**
     * Start photo selfie capture using the launcher for android
     *
     * @param context       Context
     * @param configuration Configuration of the SDK
     */
    private fun startPhotoSelfieCaptureActivity(context: Context, configuration: VDPhotoSelfieConfiguration) {
        val activity = try {
            val screenOrientationNumber = configuration.getString("screenorientation")
            // Any value other than "portrait", case-insensitively, selects landscape.
            if (screenOrientationNumber.equals("portrait", ignoreCase = true)) {
                PortraitSelfieActivity::class.java
            } else {
                LandscapeSelfieActivity::class.java
            }
        } catch (e: PropertyNameNotFoundException) {
            Logger2.logException(LOG_TAG, e)
            // On a missing key nothing is launched and the SDK is finished unsuccessfully.
            finishSdk(context, false)
            return
        }

        DasActivity.launch(
            context,
            Intent(context, activity),
            configuration,
        )
    }

    /**
     * Start the SDK tutorial using the android launcher
     *
     * @param context       Context
     * @param configuration Configuration of the SDK
     */
    private fun startPhotoSelfieCaptureTutorialActivity(
        context: Context,
        configuration: VDPhotoSelfieConfiguration,
    ) {
        DasActivity.launch(
            context,
            Intent(
                context,
                SelfieTutorialActivity::class.java,
            ),
            configuration,
        )
    }

    /**
     * Finishes the SDK and resets private variables
     *
     * @param context Context
     * @param success If the SDK is finished successfully or not
     */
    private fun finishSdk(context: Context, success: Boolean) {
        // Only the first caller after a start gets through, so the delegate receives
        // VDPhotoSelfieFinished exactly once per start.
        if (started.getAndSet(false)) {
            unregisterReceivers(context)
            /* Log the SDK finishing */
            LogDispatcher.logFormatted(
                LogTag.EventAction.FINISH_SDK,
                LOG_TAG_FINISH_SDK,
                if (success) LOG_TAG_TRUE else LOG_TAG_FALSE,
            )
            LogDispatcher.shutdown(success)
            // The state is cleared before the delegate is notified, so a start called from this
            // callback keeps its new delegate and receiver.
            val finishedDelegate = delegate
            cleanPrivateVariables()
            finishedDelegate!!.VDPhotoSelfieFinished(success)
        }
    }

    private fun cleanPrivateVariables() {
        if (delegate != null) delegate = null
        if (receiver != null) receiver = null
    }

    /**
     * Process the challenge information, creating an InputStream with the video and call the delegate methode.
     * The video file is deleted afterwards.
     *
     * @param videoPath is the video file path
     * @param vttPath is the vtt passed to the delegate
     */
    private fun processChallengeAndDelegate(videoPath: String?, vttPath: String?) {
        // A null path is passed to the File constructor, which throws NullPointerException rather
        // than the caught IOException.
        val videoFile = File(videoPath)
        try {
            if (videoFile.exists()) {
                val readBytes = FileUtils.readBytes(videoFile)
                val videoInput = ByteArrayInputStream(readBytes)
                // Both the deprecated stream overload and the byte-array overload are called, so
                // delegates implementing both get the video twice.
                delegate!!.VDPhotoSelfieAndChallengeVideoCaptured(videoInput, vttPath)
                delegate!!.VDPhotoSelfieAndChallengeVideoCaptured(readBytes, vttPath)
            }
        } catch (e: IOException) {
            Logger2.logException(LOG_TAG, e)
        } finally {
            // The video file is deleted whether or not it was read or delivered.
            FileUtils.delete(videoFile)
        }
    }

    /**
     * Process the images information, creating an InputStream with the images and call the delegate methode.
     * Both files are deleted afterwards.
     *
     * @param selfiePath is the selfie file path
     * @param facePath is the face file path
     * @param withLiveDetection true if the [delegate] method should be called using [IVDPhotoSelfieCapture.VDPhotoSelfieAndFaceCapturedWithLiveDetection]
     */
    private fun processImagesAndDelegate(selfiePath: String?, facePath: String?, withLiveDetection: Boolean) {
        // A null path throws NullPointerException here, before the try, so neither file is
        // deleted.
        val selfieFile = File(selfiePath)
        val faceFile = File(facePath)
        try {
            // Nothing is delivered unless both files exist; the missing case is silent.
            if (selfieFile.exists() && faceFile.exists()) {
                val selfieArray = FileUtils.readBytes(selfieFile)
                val faceArray = FileUtils.readBytes(faceFile)
                val selfieByteArrayIS = ByteArrayInputStream(selfieArray)
                val faceByteArrayIS = ByteArrayInputStream(faceArray)
                if (withLiveDetection) {
                    // As with video, both overloads are invoked: the stream form first, then the
                    // byte arrays.
                    delegate!!.VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfieByteArrayIS, faceByteArrayIS)
                    delegate!!.VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfieArray, faceArray)
                } else {
                    delegate!!.VDPhotoSelfieAndFaceCaptured(selfieByteArrayIS, faceByteArrayIS)
                    delegate!!.VDPhotoSelfieAndFaceCaptured(selfieArray, faceArray)
                }
            }
        } catch (e: IOException) {
            Logger2.logException(LOG_TAG, e)
        } finally {
            // Both files are removed even when only one existed or reading failed.
            FileUtils.delete(selfieFile)
            FileUtils.delete(faceFile)
        }
    }
}
