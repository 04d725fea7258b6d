package app.camera.control;

import android.hardware.Camera;

import camera.CameraCallback;
import camera.ParametersAppliedEvent;
import app.camera.resolution.CaptureResolution;

/**
 * Set parameters complete callback.
 */
public final class ApplyParametersCallback implements CameraCallback
{
	public final SetParametersTask controller;

	public final Camera.Parameters originalParameters;

	public final Camera.Parameters newParameters;

	public final CameraCallback callback;

	/**
	 * Initializes an instance of {@link ApplyParametersCallback}.
	 *
	 * @param controller         Task that created the instance.
	 * @param originalParameters Previous value of the camera parameters.
	 * @param newParameters      New value of the camera parameters.
	 * @param callback           Callback to invoke when the task completes.
	 */
	public ApplyParametersCallback(SetParametersTask controller, Camera.Parameters originalParameters,
	                               Camera.Parameters newParameters, CameraCallback callback)
	{
		this.controller = controller;
		this.originalParameters = originalParameters;
		this.newParameters = newParameters;
		this.callback = callback;
	}

	// Callback
	//------------------------------------------------------------------------

	@Override
	public final void onResult(boolean success)
	{
		Camera.Size originalPreviewSize = this.originalParameters.getPreviewSize();
		Camera.Size updatedPreviewSize = this.newParameters.getPreviewSize();
		CameraController owner = this.controller.owner;

		// A changed preview size is applied with the preview stopped
		if (originalPreviewSize.width != updatedPreviewSize.width || originalPreviewSize.height != updatedPreviewSize.height)
		{
			Camera.Size currentPreviewSize = this.controller.parameters.getPreviewSize();

			this.originalParameters.setPreviewSize(currentPreviewSize.width, currentPreviewSize.height);
			owner.camera.stopPreview();
			owner.camera.setParameters(this.originalParameters);
			owner.camera.startPreview();
		}

		owner.camera.setParameters(this.newParameters);

		FocusModeHelper focusModeHelper = new FocusModeHelper(owner.camera);
		synchronized (owner.propertiesLock)
		{
			owner.properties = focusModeHelper;
		}

		owner.pictureSize = CaptureResolution.fromSize(owner.camera.getParameters().getPreviewSize());
		owner.allocateBuffers();
		owner.updatePreviewCallback();

		owner.dispatchEvent(new ParametersAppliedEvent(owner));

		if (this.callback != null)
		{
			this.callback.onResult(true);
		}
	}
}
