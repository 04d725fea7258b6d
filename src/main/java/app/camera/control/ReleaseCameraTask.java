package app.camera.control;

import android.view.SurfaceView;
import android.view.TextureView;

import camera.CameraCallback;
import camera.PreviewStoppedEvent;
import logging.Logger;
import preview.PreviewListener;
import texture.PreviewTextureListener;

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
	public ReleaseCameraTask(CameraController owner, androidx.camera.lifecycle.c_2 callback)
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
		recorderHolder.releaseRecorder();

		controller.camera.stopPreview();
		CameraController.postCallback(controller, new androidx.camera.camera2.interop.f_2(recorderHolder, 15));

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
			surfaceView.getHolder().removeCallback(controller.surfaceCallback);
			controller.surfaceCallback = null;
		}

		TextureView textureView = controller.textureView;
		if (textureView != null)
		{
			TextureView.SurfaceTextureListener surfaceTextureListener = textureView.getSurfaceTextureListener();
			// Detach a wrapping listener instead of removing it from the view
			if (surfaceTextureListener != null && surfaceTextureListener instanceof PreviewTextureListener)
			{
				((PreviewTextureListener) surfaceTextureListener).target = null;
			}
			else
			{
				controller.textureView.setSurfaceTextureListener(null);
			}
		}

		controller.camera.release();

		synchronized (controller.dispatcher.primary)
		{
			for (PreviewListener listener : controller.dispatcher.secondary)
			{
				listener.onCameraReleased();
			}
			controller.dispatcher.secondary.clear();
		}

		controller.dispatchEvent(new PreviewStoppedEvent(controller));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}

		this.owner.cameraHandler.removeCallbacksAndMessages(null);
		this.owner.cameraThread.quit();
	}
}
