/*
 * Wraps one android.hardware.Camera device and serialises work on it through a dedicated
 * background HandlerThread. Public calls wrap their work in CameraTask objects, and
 * runOnCameraThread runs a task inline when already on that thread or posts it to the thread's
 * Handler otherwise. Preview frames reach onPreviewFrame and go to the current PreviewState, which
 * is read under stateLock. The states wrap frames as ImageMetadata in previewQueue, while pictures
 * from onPictureTaken go to pictureQueue, and each queue's thread hands its items to listeners.
 * The recording tasks swap previewState with switchMode under the write lock and free the
 * MediaRecorder through RecorderHolder.
 */
package app.camera.control

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import app.camera.CameraBase
import app.camera.FrameBuffers
import app.camera.RecordingStartedEvent
import app.camera.image.ImageMetadata
import app.camera.resolution.CaptureResolution
import camera.AutoFocusStartedEvent
import camera.CameraCallback
import camera.CameraErrorEvent
import camera.CameraOptions
import camera.FocusModeSource
import camera.RecordingStoppedEvent
import camera.ReorientedEvent
import camera.SizeChangedEvent
import app.concurrent.ImageQueue
import app.concurrent.ImageQueueCallback
import logging.Logger2
import app.model.DispatchingHandler
import app.network.MiscCodecHelper
import app.recording.RecordingCallbackHolder
import app.view.SurfaceHolderCallbackBase
import app.view.SurfaceTextureListenerBase
import app.view.SurfaceTextureListenerHolder
import com.zenratro.graphics.ImageUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Implements the camera error, picture and preview callbacks and the MediaRecorder error listener
 * itself, so callbackTarget, which is this instance, is what gets registered with the camera.
 */
class CameraController
(
	@JvmField val cameraId: Int,
	@JvmField val codecHelper: MiscCodecHelper,
	val settings: CameraSettings
) : CameraBase(), Camera.ErrorCallback, Camera.PictureCallback, Camera.PreviewCallback, MediaRecorder.OnErrorListener
{
	// Set by SetPreviewTextureTask on the camera thread and read by
	// TexturePreviewState.onTextureUpdated.
	@JvmField var textureView: TextureView? = null
	// Replaced by allocateBuffers on the camera thread and read from the preview callbacks. Its
	// map keys are the arrays handed to addCallbackBuffer, and arrays compare by identity, so a
	// lookup only matches the exact array the camera returned.
	@Volatile
	@JvmField var frameBuffers: FrameBuffers? = null

	lateinit var camera: Camera
	@JvmField var mediaRecorder: MediaRecorder? = null
	@JvmField var surfaceView: SurfaceView? = null
	// Set by markPreviewPending and cleared by the previewQueue consumer, so each request lets at
	// most one frame through to the listeners.
	val previewPending = AtomicBoolean(false)

	@JvmField val recorderHolder = RecorderHolder()
	@JvmField val callbackTarget = this

	// Monitor that guards reads of properties in getProperties.
	@JvmField val propertiesLock = Any()
	// The read lock is held only while previewState is read or used by frame and buffer callbacks.
	// The recording tasks take the write lock to swap it.
	val stateLock = ReentrantReadWriteLock()

	@JvmField
	var properties: FocusModeSource? = null
	// Starts in buffer mode. StartRecordingTask swaps it to texture mode and StopRecordingTask
	// swaps it back.
	var previewState: PreviewState = BufferPreviewState(this)
	// While this is null, BufferPreviewState.onPreviewFrame skips every frame.
	@JvmField var pictureSize: CaptureResolution? = null

	@JvmField var surfaceHolderCallback: SurfaceHolderCallbackBase? = null

	// Consumer for preview frames: a frame goes to the listeners only when a preview was
	// requested, and otherwise its buffer goes straight back to the camera for reuse.
	@JvmField val previewQueue = ImageQueue<ImageMetadata>(object : ImageQueueCallback
	{
		override fun accept(obj: Any)
		{
			val metadata = obj as ImageMetadata
			// getAndSet reads and clears the flag in one step, so two frames racing through cannot
			// both consume the same request.
			if (previewPending.getAndSet(false))
			{
				try
				{
					dispatchPreview(this@CameraController, metadata)
				}
				catch (ex: RuntimeException)
				{
					// A failing listener is logged here rather than propagated out of accept.
					Logger2.exception(javaClass.simpleName, ex)
				}
			}
			else
			{
				returnBuffer(metadata)
			}
		}
	}, 1, "CameraPreviewThread")

	// Consumer for pictures: unlike the preview queue, every picture is dispatched, with no
	// pending flag.
	@JvmField val pictureQueue = ImageQueue<ImageMetadata>(object : ImageQueueCallback
	{
		override fun accept(obj: Any)
		{
			val metadata = obj as ImageMetadata
			try
			{
				dispatchPicture(this@CameraController, metadata)
			}
			catch (ex: RuntimeException)
			{
				Logger2.exception(javaClass.simpleName, ex)
			}
		}
	}, 64, "CameraPictureThread")

	// Every CameraTask runs on this thread, so camera calls never overlap.
	@JvmField val cameraThread: HandlerThread
	val cameraIdString: String
		get() = "$cameraId"

	@JvmField val cameraHandler: Handler

	init
	{
		pictureRotation = 0
		displayOrientation = pictureRotation
		recording = AtomicBoolean(false)

		dispatcher = DispatchingHandler(4)
		listeners = Collections.synchronizedList(LinkedList())
		callbackMode = CameraOptions.CallbackMode.PULL

		val cameraInfo = Camera.CameraInfo()
		Camera.getCameraInfo(cameraId, cameraInfo)
		// Any facing other than front, such as an external camera, is counted as back.
		facing = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			CameraOptions.Facing.FRONT
		else
			CameraOptions.Facing.BACK

		// Named with the numeric id, for example "CameraThread-0".
		cameraThread = HandlerThread(String.format("CameraThread-%s", cameraIdString),
			Process.THREAD_PRIORITY_BACKGROUND)
		cameraThread.start()
		cameraHandler = Handler(cameraThread.looper)

		// This is the first task posted to the new thread. The Handler runs posted tasks in order,
		// so later tasks run after it.
		runOnCameraThread(OpenCameraTask(this))
		settings.controller = this
	}

	fun attachTextureView(view: TextureView) = runOnCameraThread(SetPreviewTextureTask(view))

	fun attachSurfaceView(view: SurfaceView) = runOnCameraThread(SetSurfaceViewTask(view))

	// Posts the release task and then blocks the caller until the camera thread ends or 30000 ms
	// pass, whichever comes first. An interrupt during the wait is logged and not rethrown.
	fun shutdown(callback: CameraCallback?)
	{
		runOnCameraThread(ReleaseCameraTask(this, callback))
		try
		{
			cameraThread.join(30000L)
		}
		catch (ex: InterruptedException)
		{
			Logger2.exception("r", ex)
		}
	}

	fun stopRecording(callback: CameraCallback?) = runOnCameraThread(StopRecordingTask(callback))

	fun takePicture(callback: CameraCallback?) = runOnCameraThread(TakePictureTask(callback))
	/** The camera's frames go to this callback instead, or to none. */
	@Synchronized
	fun setCaptureCallback(callback: Camera.PreviewCallback?) = camera.setPreviewCallbackWithBuffer(callback)

	// Builds a new applier on every call from settings.controller, which the constructor set to
	// this controller.
	override fun getStatus(): CameraParametersApplier = CameraParametersApplier(settings.controller)

	override fun updateOrientation(callbacks: RecordingCallbackHolder)
	{
		runOnCameraThread(UpdateOrientationTask(callbacks))
	}

	override fun getProperties() = synchronized(propertiesLock) { properties }
	// Posts straight to the handler after delay milliseconds, skipping runOnCameraThread's
	// liveness check. It uses the package-level TakePictureTask, which takes this controller, not
	// the inner TakePictureTask.
	override fun scheduleDelayed(delay: Int)
	{
		cameraHandler.postDelayed(app.camera.control.TakePictureTask(this), delay.toLong())
	}

	override fun takePicture() = takePicture(null)
	// Switches to pull mode and re-registers the preview callback so that buffers get queued.
	override fun setPullMode()
	{
		callbackMode = CameraOptions.CallbackMode.PULL
		updatePreviewCallback()
	}
	override fun cancelAutoFocus() = cancelAutoFocus(null)
	override fun cancelAutoFocus(callback: CameraCallback?) = runOnCameraThread(CancelAutoFocusTask(callback))
	override fun markPreviewPending() = previewPending.set(true)
	// True while the camera thread is running. After shutdown ends that thread, it returns false.
	override fun canProcessFrame() = cameraThread.isAlive
	override fun setRotation(rotation: Int) = runOnCameraThread(SetRotationTask(rotation))

	// CAMERA_ERROR_SERVER_DIED maps to SERVICE and every other code maps to UNKNOWN. An error
	// event is dispatched in every case.
	override fun onError(what: Int, camera: Camera)
	{
		val error = when (what)
		{
			Camera.CAMERA_ERROR_UNKNOWN ->
			{
				Logger2.error("r", "Camera threw error CAMERA_ERROR_UNKNOWN")
				CameraOptions.ErrorCode.UNKNOWN
			}
			Camera.CAMERA_ERROR_SERVER_DIED ->
			{
				Logger2.error("r", "Camera threw error CAMERA_ERROR_SERVER_DIED")
				CameraOptions.ErrorCode.SERVICE
			}
			else ->
			{
				Logger2.errorFormat("Camera threw unknown error (%d)", what)
				CameraOptions.ErrorCode.UNKNOWN
			}
		}

		dispatchEvent(CameraErrorEvent(this, error))
	}

	override fun startRecording(callback: CameraCallback?) = runOnCameraThread(StartRecordingTask(callback))
	// Posts StopPreviewTask, which receives config as its callback.
	override fun setRecordingConfig(config: CameraCallback?) = runOnCameraThread(StopPreviewTask(this, config))
	override fun autoFocus(callback: CameraCallback?) = runOnCameraThread(AutoFocusTask(callback))

	// Copies the JPEG bytes into a direct buffer and builds the picture metadata under the
	// codecHelper monitor. The camera stops its preview after a picture is taken, so
	// StartPreviewTask is posted to resume it. The new picture is then queued for pictureQueue's
	// thread.
	override fun onPictureTaken(data: ByteArray, camera: Camera)
	{
		// Read once, so a concurrent SetRotationTask cannot change the rotation while the metadata
		// is being built.
		val pictureRotation = this.pictureRotation
		val pictureSize = (getProperties() as FocusModeHelper).parameters?.let { CaptureResolution.fromSize(it.pictureSize) }
		val flip = facing == CameraOptions.Facing.FRONT

		val metadata = synchronized(codecHelper) {
			val buffer = ByteBuffer.allocateDirect(data.size)
			buffer.put(data)
			buffer.flip()

			codecHelper.createDecoder(buffer, pictureSize, pictureRotation, false, flip)
		}

		// Drops preview frames queued before the shot, so the preview path starts fresh.
		previewQueue.clear()
		runOnCameraThread(StartPreviewTask(this))

		// Takes out one waiting picture, if any, before adding the new one, and hands the removed
		// picture to returnBuffer.
		val old = pictureQueue.poll()
		pictureQueue.offer(metadata)

		if (old != null)
			returnBuffer(old)
	}

	override fun onPreviewFrame(data: ByteArray, camera: Camera)
	{
		// The lock is held only to read the reference. The state does its work outside the lock,
		// so a mode switch does not wait for frame processing.
		val state = stateLock.readLock().withLock { previewState }
		state.onPreviewFrame(data, camera)
	}

	// Always posts rather than running inline, so the return runs after tasks already queued even
	// when called on the camera thread. BufferPreviewState.returnBuffer then runs inline there.
	override fun returnBuffer(buffer: ImageMetadata)
	{
		cameraHandler.post(ReturnBufferTask(buffer))
	}

	// MEDIA_ERROR_SERVER_DIED maps to SERVICE, and anything else stays UNKNOWN. Codes other than
	// the two checked are not logged, but they still raise an error event.
	override fun onError(recorder: MediaRecorder, what: Int, extra: Int)
	{
		var error = CameraOptions.ErrorCode.UNKNOWN
		if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED)
		{
			error = CameraOptions.ErrorCode.SERVICE
			Logger2.errorFormat("MediaRecorder threw error MEDIA_ERROR_SERVER_DIED, code: %d", extra)
		}
		else if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN)
		{
			Logger2.errorFormat("MediaRecorder threw error MEDIA_RECORDER_ERROR_UNKNOWN, code: %d", extra)
		}

		dispatchEvent(CameraErrorEvent(this, error))
	}

	// In push mode the camera delivers frames through setPreviewCallback. In pull mode frames
	// arrive only in buffers queued with addCallbackBuffer, so every allocated buffer is queued
	// after the callback is registered.
	@Synchronized
	fun updatePreviewCallback()
	{
		if (callbackMode == CameraOptions.CallbackMode.PUSH)
		{
			camera.setPreviewCallback(null)
			camera.setPreviewCallback(callbackTarget)
		}
		else
		{
			camera.setPreviewCallbackWithBuffer(null)
			camera.setPreviewCallbackWithBuffer(callbackTarget)

			// Buffers are allocated lazily, the first time pull mode is set up.
			if (frameBuffers == null)
				allocateBuffers()

			for (buffer in frameBuffers!!.buffers.keys)
				camera.addCallbackBuffer(buffer)
		}
	}

	// Computes the frame size from the preview format and size. For example, 1280x720 at 12 bits
	// per pixel gives 1280*720*12/8 = 1,382,400 bytes.
	@Synchronized
	fun allocateBuffers()
	{
		val parameters = camera.parameters
		val rawImageFormat = parameters.previewFormat
		val format = PixelFormat()
		PixelFormat.getPixelFormatInfo(rawImageFormat, format)

		val previewSize = parameters.previewSize
		// The multiplication happens before the division by 8, so formats with fewer than 8 bits
		// per pixel are not rounded down to zero per pixel.
		val bufferSize = previewSize.width * previewSize.height * format.bitsPerPixel / 8

		// A new set is allocated only when the byte size changes. Otherwise the existing arrays
		// are kept.
		if (frameBuffers == null || frameBuffers!!.size != bufferSize)
			frameBuffers = FrameBuffers(bufferSize)
	}

	// A task started from within another task runs inline, so it is not queued behind later work.
	// A task started from another thread is posted. If the thread has died, the task is dropped
	// with a warning, and any callback it carries is never answered.
	fun runOnCameraThread(task: CameraTask)
	{
		if (Thread.currentThread().id == cameraThread.id)
			task.run()
		else
		{
			if (cameraThread.isAlive)
				cameraHandler.post(task)
			else
				Logger2.warning("r", "Could not execute runnable, handler thread has died.")
		}
	}

	// A RuntimeException from execute is logged and reported as an UNKNOWN error event. This
	// handler does not call the task's own callback.
	abstract inner class CameraTask : Runnable
	{
		override fun run()
		{
			try
			{
				execute()
			}
			catch (ex: RuntimeException)
			{
				Logger2.exception("r", ex)
				dispatchEvent(CameraErrorEvent(this@CameraController, CameraOptions.ErrorCode.UNKNOWN))
			}
		}

		abstract fun execute()

		@JvmField val controller: CameraController = this@CameraController
	}

	/** Answers the callback on the camera thread, behind the tasks already posted. */
	inner class CallbackTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			callback?.onResult(true)
		}
	}

	// Only the JPEG callback is registered, with no shutter or raw callback. A true result means
	// the capture was started, and the image itself arrives later in onPictureTaken.
	inner class TakePictureTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			try
			{
				camera.takePicture(null, null, callbackTarget)
			}
			catch (ex: Throwable)
			{
				// The finally block answers the callback with false even if logging throws.
				try
				{
					Logger2.exception("r", ex)
				}
				finally
				{
					callback?.onResult(false)
				}
				return
			}

			callback?.onResult(true)
		}
	}

	inner class AutoFocusTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			// The listener receives recorderHolder and the caller's callback, so the focus result
			// is reported through it and not by this task.
			camera.autoFocus(AutoFocusListener(recorderHolder, callback))

			val dispatcher = this@CameraController.dispatcher
			synchronized(dispatcher.primary!!, {
				// Reaching a registered preview listener fails with a NullPointerException.
				val iterator = (dispatcher.secondary as LinkedList<*>).iterator()
				if (iterator.hasNext())
				{
					iterator.next()
					throw NullPointerException()
				}
			})

			dispatchEvent(AutoFocusStartedEvent(this@CameraController))
		}
	}

	inner class CancelAutoFocusTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			camera.cancelAutoFocus()
			callback?.onResult(true)
		}
	}

	// The preview state is switched before the recorder starts. The camera is then reconnected and
	// the preview callback re-registered. If prepare or start throws an IOException or
	// IllegalStateException, the recorder is released and switchMode is called again to restore
	// the previous state.
	inner class StartRecordingTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			val recorder = mediaRecorder
			if (recorder == null)
			{
				Logger2.warning("r", "The media recorder instance is null, have you forgotten to initialize it..?")
				callback?.onResult(false)
				return
			}

			stateLock.writeLock().withLock {
				previewState = previewState.switchMode()
			}

			try
			{
				recorder.prepare()
				recorder.start()
				// The camera connection and its preview callback are restored after the recorder
				// starts.
				camera.reconnect()
				updatePreviewCallback()
				recording.set(true)

				dispatchEvent(RecordingStartedEvent(this@CameraController, recorder))
				callback?.onResult(true)
			}
			catch (ex: IOException)
			{
				Logger2.exception("r", ex)
				recorderHolder.release()
				stateLock.writeLock().withLock {
					previewState = previewState.switchMode()
				}

				dispatchEvent(CameraErrorEvent(this@CameraController, CameraOptions.ErrorCode.UNKNOWN))
				callback?.onResult(false)
			}
			catch (ex: IllegalStateException)
			{
				Logger2.exception("r", ex)
				recorderHolder.release()
				stateLock.writeLock().withLock {
					previewState = previewState.switchMode()
				}

				dispatchEvent(CameraErrorEvent(this@CameraController, CameraOptions.ErrorCode.UNKNOWN))
				callback?.onResult(false)
			}
		}
	}

	// Switches the preview state back and stops the recorder. The finally block always releases
	// the recorder and answers the callback with true only if stop succeeded. The recording flag
	// is cleared in both branches.
	inner class StopRecordingTask(private val callback: CameraCallback?) : CameraTask()
	{
		override fun execute()
		{
			val recorder = mediaRecorder
			val recorderHolder = recorderHolder

			if (recorder != null)
			{
				stateLock.writeLock().withLock {
					previewState = previewState.switchMode()
				}

				var result = false
				try
				{
					mediaRecorder!!.stop()
					dispatchEvent(RecordingStoppedEvent(this@CameraController, mediaRecorder))
					result = true
				}
				catch (ex: IllegalStateException)
				{
					Logger2.exception("r", ex)
					dispatchEvent(CameraErrorEvent(this@CameraController, CameraOptions.ErrorCode.UNKNOWN))
				}
				finally
				{
					recorderHolder.release()
					callback?.onResult(result)
				}
			}
			else
			{
				Logger2.warning("r", "The media recorder instance is null, have you forgotten to initialize it..?")
				callback?.onResult(false)
			}

			recording.set(false)
		}
	}

	// Holds the read lock while the state re-queues the buffer, so a mode switch waits until the
	// return finishes.
	inner class ReturnBufferTask(private val image: ImageMetadata) : CameraTask()
	{
		override fun execute()
		{
			stateLock.readLock().withLock {
				previewState.returnBuffer(image)
			}
		}
	}

	// Runs on the camera thread, so the CallbackTask created by postLocked runs inline here and
	// answers StartRecordingCallback with true at once, using the rotation read beforehand.
	inner class UpdateOrientationTask(private val callback: RecordingCallbackHolder) : CameraTask()
	{
		override fun execute()
		{
			val rotation = pictureRotation

			// Any recorder is released before the recorder set-up is posted with the current picture
			// rotation.
			if (mediaRecorder != null)
				callbackTarget.recorderHolder.release()

			postLocked(this@CameraController, StartRecordingCallback(this, rotation, callback))
		}
	}

	// switchMode returns the state to use next. The caller stores it under the write lock.
	interface PreviewState
	{
		fun switchMode(): PreviewState
		fun returnBuffer(image: ImageMetadata)

		fun onTextureUpdated()
		fun onPreviewFrame(bytes: ByteArray, camera: Camera)
	}

	// By default, texture updates are ignored. Only TexturePreviewState reacts to them.
	abstract class PreviewStateBase(@JvmField val controller: CameraController) : PreviewState
	{
		override fun onTextureUpdated()
		{
			return
		}
	}

	// Wraps each with-buffer preview frame as ImageMetadata and keeps only the newest frame
	// waiting in previewQueue.
	open inner class BufferPreviewState(controller: CameraController) : PreviewStateBase(controller)
	{
		override fun switchMode(): PreviewState = TexturePreviewState(controller)

		/**
		 * Only arrays from the current frameBuffers are re-queued, matched by array identity.
		 * Arrays from an allocation that has since been replaced are dropped.
		 */
		override fun returnBuffer(image: ImageMetadata)
		{
			runOnCameraThread(object : CameraTask()
			{
				override fun execute()
				{
					val buffer = image.buffer.array()
					if (frameBuffers!!.buffers.containsKey(buffer))
						camera.addCallbackBuffer(buffer)
				}
			})
		}

		override fun onPreviewFrame(bytes: ByteArray, camera: Camera)
		{
			if (controller.pictureSize == null)
				return

			val frameBuffers = frameBuffers!!
			val buffer = frameBuffers.buffers[bytes]
			if (buffer == null)
			{
				Logger2.warning("r", "Skipping frame, buffer not found in collection.")
				return
			}

			val flip = controller.facing == CameraOptions.Facing.FRONT
			// Moving the position to the limit and then flipping leaves position 0 and the old
			// limit. For example, with a limit of 1,382,400 the whole frame becomes readable.
			buffer.position(buffer.limit())
			buffer.flip()

			val metadata = controller.codecHelper.createDecoder(buffer, controller.pictureSize, controller.pictureRotation, true, flip)
			// Any frame still waiting is taken out and its buffer returned, so the consumer only
			// sees the newest frame.
			val old = controller.previewQueue.poll()
			controller.previewQueue.offer(metadata)

			if (old != null)
				returnBuffer(old)
		}
	}

	// Grabs scaled bitmaps from the TextureView on its own thread until the first byte frame
	// arrives. After that, frames go through the buffer path inherited from BufferPreviewState.
	inner class TexturePreviewState(controller: CameraController) : BufferPreviewState(controller)
	{
		val frameReceived = AtomicBoolean(false)

		@Volatile
		@JvmField var bitmap: Bitmap? = null
		@Volatile
		@JvmField var rgbBuffer: ByteBuffer? = null
		@Volatile
		@JvmField var yuvBuffer: ByteBuffer? = null

		val textureThread = HandlerThread(
			String.format("CameraSurfaceTexturePreviewThread-%s", controller.cameraIdString),
			Process.THREAD_PRIORITY_BACKGROUND)

		val textureHandler: Handler

		init
		{
			textureThread.start()
			textureHandler = Handler(textureThread.looper)
		}

		/**
		 * Drops pending conversions, stops the thread and waits up to 144 ms for it to end. It
		 * returns a new buffer state, and the next switch creates a new texture state with
		 * frameReceived reset to false.
		 */
		override fun switchMode(): PreviewState
		{
			textureHandler.removeCallbacksAndMessages(null)
			textureThread.quit()
			try
			{
				textureThread.join(144L)
			}
			catch (ex: InterruptedException)
			{
				Logger2.exception("r", ex)
			}

			return BufferPreviewState(controller)
		}

		override fun returnBuffer(image: ImageMetadata)
		{
			super.returnBuffer(image)
		}

		/**
		 * The bitmap keeps a fixed width of PREVIEW_WIDTH. For example, an aspect ratio of 0.5625
		 * gives 500*0.5625 = 281.25, which rounds to 281 and is then raised to 282.
		 */
		override fun onTextureUpdated()
		{
			if (frameReceived.get())
				return

			val width = controller.textureView!!.width
			val height = controller.textureView!!.height
			val textureSize = CaptureResolution(width, height)

			// Scale to a fixed small width while keeping the aspect ratio.
			var textureHeight = Math.round(PREVIEW_WIDTH * textureSize.aspectRatio)

			// The height is kept even.
			if (textureHeight % 2 != 0)
				textureHeight += 1

			// The bitmap and both buffers are reallocated only when the height changes, because
			// the width never changes.
			val reinit = (bitmap == null) || bitmap!!.height != textureHeight
			if (reinit)
			{
				bitmap = Bitmap.createBitmap(PREVIEW_WIDTH, textureHeight, Bitmap.Config.ARGB_8888)
				rgbBuffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForRgba(bitmap!!))
				yuvBuffer = ByteBuffer.allocateDirect(ImageUtils.calculateBufferSizeForYuv(bitmap!!))
			}

			// TextureView.getBitmap copies the current frame into the existing bitmap, scaled to
			// the bitmap's size, so no new bitmap is allocated per update.
			controller.textureView!!.getBitmap(bitmap!!)

			if (bitmap != null)
				textureHandler.post(FrameConversionTask(this))
		}

		override fun onPreviewFrame(bytes: ByteArray, camera: Camera)
		{
			// Only the first frame changes the flag. After that, onTextureUpdated returns at once.
			frameReceived.compareAndSet(false, true)
			super.onPreviewFrame(bytes, camera)
		}
	}

	// release does nothing when no recorder is set. Otherwise it calls reset and then release
	// before clearing the field.
	inner class RecorderHolder
	{
		val controller: CameraController
			get() = this@CameraController

		fun release()
		{
			if (mediaRecorder != null)
			{
				mediaRecorder!!.reset()
				mediaRecorder!!.release()

				mediaRecorder = null
			}
		}
	}

	// With a back sensor at 90 and a rotation of 270, the display orientation is (90-270+360)%360
	// = 180, and the picture rotation is the same. With a front sensor at 270 and a rotation of 0,
	// the display orientation is (360-270)%360 = 90, and the picture rotation is (360-90)%360 =
	// 270, which mirrors the display.
	inner class SetRotationTask(private val rotation: Int) : CameraTask()
	{
		override fun execute()
		{
			val cameraInfo = Camera.CameraInfo()
			Camera.getCameraInfo(cameraId, cameraInfo)
			val sensorOrientation = cameraInfo.orientation

			val isFrontFacing = facing == CameraOptions.Facing.FRONT
			var pictureRotation: Int
			var displayOrientation: Int

			when
			{
				isFrontFacing ->
				{
					displayOrientation = (360 - (sensorOrientation + rotation) % 360) % 360
					pictureRotation = (360 - displayOrientation) % 360
				}
				else ->
				{
					displayOrientation = (sensorOrientation - rotation + 360) % 360
					pictureRotation = displayOrientation
				}
			}

			// The fields are updated before setDisplayOrientation is tried. If that call fails,
			// they keep the new values and ReorientedEvent is still dispatched.
			this@CameraController.pictureRotation = pictureRotation
			this@CameraController.displayOrientation = displayOrientation

			try
			{
				camera.setDisplayOrientation(displayOrientation)
				Logger2.infoFormat("r", "Set sensor rotation to %d", displayOrientation)
			}
			catch (ex: RuntimeException)
			{
				Logger2.infoFormat("r", "Unable to set sensor rotation to %d", displayOrientation)
				Logger2.exception("r", ex)
			}

			Logger2.debugFormat("Reoriented camera, device rotation: %d, sensor orientation: %d, picture rotation: %d",
				rotation, sensorOrientation, pictureRotation)

			dispatchEvent(ReorientedEvent(this@CameraController))
		}
	}

	// Stores the view, points the camera's preview at its holder and re-registers the preview
	// callback. The holder callback is added even if setPreviewDisplay failed.
	inner class SetSurfaceViewTask(private val surfaceView: SurfaceView) : CameraTask()
	{
		override fun execute()
		{
			this@CameraController.surfaceView = surfaceView

			val surfaceHolderCallback = SurfaceHolderCallback()
			this@CameraController.surfaceHolderCallback = surfaceHolderCallback

			val surfaceHolder = surfaceView.holder
			try
			{
				camera.setPreviewDisplay(surfaceHolder)
				updatePreviewCallback()
			}
			catch (ex: IOException)
			{
				Logger2.errorWithCause("r", "Error setting surface holder.", ex)
			}

			surfaceHolder.addCallback(surfaceHolderCallback)
		}

		inner class SurfaceHolderCallback : SurfaceHolderCallbackBase()
		{
			/**
			 * Runs on the caller's thread and moves the work onto the camera thread.
			 */
			override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)
			{
				runOnCameraThread(SurfaceChangedTask(width, height))
			}

			override fun surfaceDestroyed(holder: SurfaceHolder)
			{
				runOnCameraThread(SurfaceDestroyedTask())
			}

			inner class SurfaceChangedTask(val width: Int, val height: Int) : CameraTask()
			{
				override fun execute()
				{
					// Already on the camera thread, so NotifyStateTask runs inline before the size
					// event is dispatched.
					runOnCameraThread(NotifyStateTask(callbackTarget))

					val size = CaptureResolution(width, height)
					dispatchEvent(SizeChangedEvent(callbackTarget, size))
				}
			}

			inner class SurfaceDestroyedTask : CameraTask()
			{
				override fun execute()
				{
					// No work is needed when the surface is destroyed.
				}
			}
		}
	}

	// Points the camera's preview at the view's SurfaceTexture and re-registers the preview
	// callback. If the view already has a SurfaceTextureListenerHolder, only the holder's inner
	// listener is replaced, so the holder itself stays installed.
	inner class SetPreviewTextureTask(private val textureView: TextureView) : CameraTask()
	{
		override fun execute()
		{
			this@CameraController.textureView = textureView
			val surfaceTextureListener = SurfaceTextureListenerImpl()

			val texture = textureView.surfaceTexture
			try
			{
				camera.setPreviewTexture(texture)
				updatePreviewCallback()
			}
			catch (ex: IOException)
			{
				Logger2.errorWithCause("r", "Error setting the preview texture.", ex)
			}

			val existingListener = textureView.surfaceTextureListener
			if (existingListener != null && existingListener is SurfaceTextureListenerHolder)
				existingListener.listener = surfaceTextureListener

			else
				textureView.surfaceTextureListener = surfaceTextureListener
		}

		inner class SurfaceTextureListenerImpl : SurfaceTextureListenerBase()
		{
			/**
			 * NotifyStateTask goes through runOnCameraThread, but the size event is dispatched
			 * directly from the thread that made this call.
			 */
			override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int)
			{
				runOnCameraThread(NotifyStateTask(callbackTarget))

				val size = CaptureResolution(width, height)
				dispatchEvent(SizeChangedEvent(callbackTarget, size))
			}

			/**
			 * Returning true tells the TextureView to release the SurfaceTexture itself once it is
			 * destroyed.
			 */
			override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean
			{
				return true
			}

			override fun onSurfaceTextureUpdated(texture: SurfaceTexture)
			{
				// Forwards each new texture frame to the current state. Only texture mode acts on
				// it.
				val state = stateLock.readLock().withLock { previewState }
				state.onTextureUpdated()
			}
		}
	}

	companion object
	{
		// Width in pixels of the bitmaps grabbed in texture mode.
		private const val PREVIEW_WIDTH = 500

		// Posts while holding the controller's monitor, the same one that the @Synchronized
		// methods lock. Posting therefore waits while updatePreviewCallback, allocateBuffers or
		// setCaptureCallback is running.
		@JvmStatic
		fun postLocked(controller: CameraController, callback: CameraCallback?)
		{
			synchronized(controller, {
				controller.runOnCameraThread(controller.CallbackTask(callback))
			})
		}

		// The listeners are copied to an array first, so a listener added or removed during
		// delivery does not affect this pass. They are called from last to first.
		@JvmStatic
		fun dispatchPreview(controller: CameraController, frame: ImageMetadata)
		{
			val dispatcher = controller.dispatcher
			synchronized(dispatcher.primary!!, {
				// Reaching a registered preview listener fails with a NullPointerException.
				val iterator = (dispatcher.secondary as LinkedList<*>).iterator()
				if (iterator.hasNext())
				{
					iterator.next()
					throw NullPointerException()
				}
			})

			val listeners = controller.listeners
			if (listeners.isNotEmpty())
			{
				val array = listeners.toTypedArray()
				for (index in array.indices.reversed())
					array[index].onPreview(controller, frame)
			}
		}

		// Same delivery as dispatchPreview, but each listener's onPicture is called.
		@JvmStatic
		fun dispatchPicture(controller: CameraController, frame: ImageMetadata)
		{
			val dispatcher = controller.dispatcher
			synchronized(dispatcher.primary!!, {
				// Reaching a registered preview listener fails with a NullPointerException.
				val iterator = (dispatcher.secondary as LinkedList<*>).iterator()
				if (iterator.hasNext())
				{
					iterator.next()
					throw NullPointerException()
				}
			})

			val listeners = controller.listeners
			if (listeners.isNotEmpty())
			{
				val array = listeners.toTypedArray()
				for (index in array.indices.reversed())
					array[index].onPicture(controller, frame)
			}
		}
	}
}
