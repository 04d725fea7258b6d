package app.camera.control;

import java.io.IOException;

import camera.CameraCallback;
import camera.PreviewResumedEvent;
import camera.PreviewStateEvent;
import logging.Logger;

/**
 * Resume camera preview task.
 */
public final class ResumePreviewTask extends CameraController.CameraTask
{
	public final CameraController owner;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link ResumePreviewTask}.
	 *
	 * @param owner    Camera controller that owns the instance.
	 * @param callback Callback to invoke when the task completes.
	 */
	public ResumePreviewTask(CameraController owner, CameraCallback callback)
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
		this.owner.previewQueue.start();
		this.owner.pictureQueue.start();

		CameraController.RecorderHolder recorderHolder = this.owner.callbackTarget.recorderHolder;
		CameraController controller = recorderHolder.getController();

		controller.camera.unlock();
		try
		{
			controller.camera.reconnect();
		}
		catch (IOException ex)
		{
			Logger.error("", ex);
		}

		controller.allocateBuffers();
		controller.camera.startPreview();
		controller.updatePreviewCallback();

		controller.dispatchEvent(new PreviewStateEvent(controller));
		this.owner.dispatchEvent(new PreviewResumedEvent(this.owner));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}
	}
}
