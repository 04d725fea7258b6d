package app.camera.control;

import camera.CameraCallback;

/**
 * Stop camera preview task.
 */
public final class StopPreviewTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link StopPreviewTask}.
	 *
	 * @param owner    Camera controller that owns the instance.
	 * @param callback Callback to invoke when the task completes.
	 */
	public StopPreviewTask(CameraController owner, CameraCallback callback)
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
		CameraController.RecorderHolder recorderHolder = this.owner.callbackTarget.recorderHolder;
		CameraController controller = recorderHolder.getController();
		controller.camera.stopPreview();
		controller.runOnCameraThread(new ClearPreviewCallbackTask(controller, null));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}
	}
}
