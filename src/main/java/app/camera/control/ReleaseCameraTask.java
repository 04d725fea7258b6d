/*
 * Tears down the camera and its camera thread. Frame queues and buffers are stopped and emptied
 * first, then the preview, preview callback, display targets, error callback and view listeners
 * are detached, the camera is released, preview listeners are told and dropped, a
 * PreviewStoppedEvent and the callback report completion, and last the handler is emptied and the
 * thread quit.
 */
package app.camera.control;

import android.view.SurfaceView;
import android.view.TextureView;

import camera.CameraCallback;
import camera.PreviewStoppedEvent;
import logging.Logger;
import preview.PreviewListener;
import app.view.SurfaceTextureListenerHolder;

/**
 * Release the camera task.
 */
public final class ReleaseCameraTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link ReleaseCameraTask}.
	 *
	 * @param owner    Camera controller that owns the instance.
	 * @param callback Callback to invoke when the task completes.
	 */
	public ReleaseCameraTask(CameraController owner, CameraCallback callback)
	{
		owner.super();
		this.owner = owner;
		this.callback = callback;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		this.owner.previewQueue.stop();
		this.owner.previewQueue.clear();
		this.owner.pictureQueue.stop();
		this.owner.pictureQueue.clear();

		CameraController.RecorderHolder recorderHolder = this.owner.callbackTarget.recorderHolder;
		CameraController controller = recorderHolder.getController();

		controller.frameBuffers.clear();
		recorderHolder.release();

		controller.camera.stopPreview();
		// The ClearPreviewCallbackTask gets a null callback, so its outcome is not reported
		// anywhere.
		controller.runOnCameraThread(new ClearPreviewCallbackTask(controller, null));

		// Each detach sits in its own try block so a failure clearing the display does not skip
		// clearing the texture.
		try
		{
			controller.camera.setPreviewDisplay(null);
		}
		catch (Exception ex)
		{
			Logger.error("", ex);
		}

		try
		{
			controller.camera.setPreviewTexture(null);
		}
		catch (Exception ex)
		{
			Logger.error("", ex);
		}

		controller.camera.setErrorCallback(null);

		SurfaceView surfaceView = controller.surfaceView;
		if (surfaceView != null)
		{
			surfaceView.getHolder().removeCallback(controller.surfaceHolderCallback);
			controller.surfaceHolderCallback = null;
		}

		TextureView textureView = controller.textureView;
		if (textureView != null)
		{
			TextureView.SurfaceTextureListener surfaceTextureListener = textureView.getSurfaceTextureListener();
			// Detach a wrapping listener instead of removing it from the view
			if (surfaceTextureListener != null && surfaceTextureListener instanceof SurfaceTextureListenerHolder)
			{
				((SurfaceTextureListenerHolder) surfaceTextureListener).listener = null;
			}
			else
			{
				controller.textureView.setSurfaceTextureListener(null);
			}
		}

		controller.camera.release();

		// Listeners are notified and the list cleared inside one lock, so no listener stays in the
		// list after it has received onCameraReleased.
		synchronized (controller.dispatcher.primary)
		{
			for (Object listener : (java.util.List<?>) controller.dispatcher.secondary)
			{
				((PreviewListener) listener).onCameraReleased();
			}
			((java.util.List<?>) controller.dispatcher.secondary).clear();
		}

		controller.dispatchEvent(new PreviewStoppedEvent(controller));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}

		// Passing null to removeCallbacksAndMessages drops every pending callback and message on
		// the handler, so nothing queued runs after the camera was released; quit then ends the
		// camera thread's looper.
		this.owner.cameraHandler.removeCallbacksAndMessages(null);
		this.owner.cameraThread.quit();
	}
}
