package app.camera.control;

import camera.CameraStateEvent;

/**
 * Dispatches a {@link CameraStateEvent} for the owning controller.
 */
public final class NotifyStateTask extends CameraController.CameraTask
{
	public final CameraController owner;

	/**
	 * Initializes an instance of {@link NotifyStateTask}.
	 *
	 * @param owner Camera controller that owns the instance.
	 */
	public NotifyStateTask(CameraController owner)
	{
		owner.super();
		this.owner = owner;
	}

	// Task
	//------------------------------------------------------------------------

	@Override
	public final void execute()
	{
		this.owner.dispatchEvent(new CameraStateEvent(this.owner));
	}
}
