package app.camera.control;

import android.media.MediaRecorder;

import camera.CameraCallback;
import camera.RecordingStartedEvent;
import app.recording.RecordingCallbackHolder;

/**
 * Start recording complete callback.
 */
public final class StartRecordingCallback implements CameraCallback
{
	public final CameraController.UpdateOrientationTask owner;

	public final int orientation;

	public final RecordingCallbackHolder callback;

	/**
	 * Initializes an instance of {@link StartRecordingCallback}.
	 *
	 * @param owner       Task that created the instance.
	 * @param orientation Orientation hint for the recording.
	 * @param callback    Callback to invoke when the recorder is ready.
	 */
	public StartRecordingCallback(CameraController.UpdateOrientationTask owner, int orientation, RecordingCallbackHolder callback)
	{
		this.owner = owner;
		this.orientation = orientation;
		this.callback = callback;
	}

	// Callback
	//------------------------------------------------------------------------

	@Override
	public final void onResult(boolean success)
	{
		MediaRecorder m = new MediaRecorder();

		this.owner.controller.mediaRecorder = m;

		this.owner.controller.camera.unlock();

		this.owner.controller.mediaRecorder.setCamera(this.owner.controller.camera);
		this.owner.controller.mediaRecorder.setOnErrorListener(this.owner.controller.callbackTarget);
		this.owner.controller.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		this.owner.controller.mediaRecorder.setOrientationHint(this.orientation);

		if (this.callback != null)
		{
			this.callback.recorder = this.owner.controller.mediaRecorder;
			this.callback.onResult(true);
		}

		this.owner.controller.dispatchEvent(new RecordingStartedEvent(this.owner.controller, this.owner.controller.mediaRecorder));
	}
}
