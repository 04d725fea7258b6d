/*
 * Handles the end of an auto-focus run: it resolves the controller through the recorder holder,
 * tells each registered preview listener the outcome, dispatches a FocusEvent and finally passes
 * the camera's success flag on to the optional callback.
 */
package app.camera.control;

import android.hardware.Camera;

import camera.CameraCallback;
import camera.FocusEvent;
import preview.PreviewListener;

/**
 * Call back for generic auto focus event triggered.
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback
{
	public final CameraCallback callback;

	public final CameraController.RecorderHolder owner;

	/**
	 * Initializes an instance of {@link AutoFocusListener}.
	 */
	public AutoFocusListener(CameraController.RecorderHolder owner, CameraCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	// Camera.AutoFocusCallback
	//------------------------------------------------------------------------

	@Override
	public final void onAutoFocus(boolean success, Camera camera)
	{
		CameraController controller = this.owner.getController();

		// The listener list is walked while holding the dispatcher's primary lock, the same lock
		// the release task holds while notifying and clearing that list.
		synchronized (controller.dispatcher.primary)
		{
			for (Object listener : (java.util.List<?>) controller.dispatcher.secondary)
			{
				((PreviewListener) listener).onAutoFocus(success);
			}
		}

		controller.dispatchEvent(new FocusEvent(controller, success));

		if (this.callback != null)
		{
			this.callback.onResult(success);
		}
	}
}
