package app.camera.control;

import camera.CameraCallback;
import camera.PreviewStateEvent;

/**
 * Start camera preview task.
 */
public final class StartPreviewTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link StartPreviewTask}.
	 *
	 * @param owner Camera controller that owns the instance.
	 */
	public StartPreviewTask(CameraController owner)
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
		CameraController controller = this.owner.callbackTarget.recorderHolder.getController();
		controller.allocateBuffers();
		controller.camera.startPreview();
		controller.updatePreviewCallback();

		controller.dispatchEvent(new PreviewStateEvent(controller));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}
	}
}
