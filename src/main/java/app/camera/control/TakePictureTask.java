/*
 * Starts a still capture on the controller's camera, with callbackTarget as the JPEG callback and
 * no shutter or raw callbacks; a failure to start is logged and reported as false to the callback
 * when one is set.
 */
package app.camera.control;

import camera.CameraCallback;
import logging.Logger;

/**
 * Image capture task.
 */
public final class TakePictureTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link TakePictureTask}.
	 *
	 * @param owner Camera controller that owns the instance.
	 */
	public TakePictureTask(CameraController owner)
	{
		owner.super();
		this.owner = owner;
		this.callback = null;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		try
		{
			CameraController controller = this.owner.callbackTarget.recorderHolder.getController();
			controller.camera.takePicture(null, null, controller.callbackTarget);
		}
		catch (Throwable throwable)
		{
			// The finally block reports failure even if logging itself throws, and the return
			// keeps the success report below from also running.
			try
			{
				Logger.error("", throwable);
			}
			finally
			{
				if (this.callback != null) this.callback.onResult(false);
			}
			return;
		}

		if (this.callback != null) this.callback.onResult(true);
	}
}
