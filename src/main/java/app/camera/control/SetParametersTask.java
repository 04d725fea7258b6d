package app.camera.control;

import android.hardware.Camera;

import camera.CameraCallback;

/**
 * Set camera parameters task.
 */
public final class SetParametersTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final Camera.Parameters parameters;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link SetParametersTask}.
	 *
	 * @param owner      Camera controller that owns the instance.
	 * @param parameters New parameters value.
	 * @param callback   Callback to invoke when the task completes.
	 */
	public SetParametersTask(CameraController owner, Camera.Parameters parameters, CameraCallback callback)
	{
		owner.super();
		this.owner = owner;
		this.parameters = parameters;
		this.callback = callback;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		Camera.Parameters originalParameters = this.owner.camera.getParameters();
		CameraController.postLocked(
				this.owner,
				new ApplyParametersCallback(this, originalParameters, this.parameters, this.callback));
	}
}
