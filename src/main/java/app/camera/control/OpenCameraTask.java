/*
 * Opens the controller's camera and prepares it for preview. It opens the device by id, unlocks
 * and reconnects it, sets the display orientation and error callback, logs the default preview and
 * picture sizes, and publishes a FocusModeHelper under the properties lock; an open or setup
 * failure becomes a CameraErrorEvent.
 */
package app.camera.control;

import android.hardware.Camera;

import java.io.IOException;

import camera.CameraErrorEvent;
import camera.CameraOptions;
import logging.Logger;

/**
 * Open camera task.
 */
public final class OpenCameraTask extends CameraController.CameraTask
{
	public final CameraController owner;

	/**
	 * Initializes an instance of {@link OpenCameraTask}.
	 *
	 * @param owner Camera controller that owns the instance.
	 */
	public OpenCameraTask(CameraController owner)
	{
		owner.super();
		this.owner = owner;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		CameraController.RecorderHolder recorderHolder = this.owner.recorderHolder;
		CameraController controller = recorderHolder.getController();
		try
		{
			controller.camera = Camera.open(controller.cameraId);

			// unlock followed by reconnect hands the camera lock back to this process; a failed
			// reconnect is only logged and setup continues.
			controller.camera.unlock();
			try
			{
				controller.camera.reconnect();
			}
			catch (IOException ex)
			{
				Logger.error("", ex);
			}

			controller.camera.setDisplayOrientation(controller.displayOrientation);

			Camera.Parameters parameters = controller.camera.getParameters();
			Camera.Size previewSize = parameters.getPreviewSize();
			Camera.Size pictureSize = parameters.getPictureSize();
			Logger.debug("Preview size: %dx%d", previewSize.width, previewSize.height);
			Logger.debug("Picture size: %dx%d", pictureSize.width, pictureSize.height);

			controller.camera.setErrorCallback(controller.callbackTarget);

			FocusModeHelper focusModeHelper = new FocusModeHelper(controller.camera);
			// properties is replaced under propertiesLock so code reading it under the same lock
			// sees either the old or the new helper.
			synchronized (controller.propertiesLock)
			{
				controller.properties = focusModeHelper;
			}
		}
		catch (RuntimeException ex)
		{
			// Camera.open throws a RuntimeException when the camera cannot be opened; listeners
			// then receive the UNKNOWN error code.
			Logger.error("", ex);
			controller.dispatchEvent(new CameraErrorEvent(controller, CameraOptions.ErrorCode.UNKNOWN));
		}
	}
}
