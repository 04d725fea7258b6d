package app.camera.control;

import camera.CameraCallback;
import camera.CameraOptions;
import logging.Logger;

/**
 * Clear preview frames callback task.
 */
public final class ClearPreviewCallbackTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link ClearPreviewCallbackTask}.
	 *
	 * @param owner    Camera controller that owns the instance.
	 * @param callback Callback to invoke when the task completes.
	 */
	public ClearPreviewCallbackTask(CameraController owner, CameraCallback callback)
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
		boolean success;

		try
		{
			if (this.owner.callbackMode == CameraOptions.CallbackMode.PUSH)
			{
				this.owner.camera.setPreviewCallback(null);
			}
			else
			{
				this.owner.camera.setPreviewCallbackWithBuffer(null);
			}

			success = true;
		}
		catch (Exception ex)
		{
			Logger.error("", ex);
			success = false;
		}

		if (this.callback != null)
		{
			this.callback.onResult(success);
		}
	}
}
