/*
 * Turns the focus mode string of a camera's parameters into a FocusMode value. The parameters are
 * fetched once in the constructor, so getFocusMode reports the mode as it was when the helper was
 * built; the controller builds a new helper after opening the camera and after applying new
 * parameters.
 */
package app.camera.control;

import android.hardware.Camera;

import camera.FocusModeSource;
import camera.FocusMode;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the focus mode of a camera and maps it to {@link FocusMode}.
 *
 * @see FocusModeSource
 */
public final class FocusModeHelper implements FocusModeSource
{
	// Fields
	//------------------------------------------------------------------------

	public final Camera.Parameters parameters;

	public final ValueMapper helper;

	public final List<String> supportedFocusModes;

	// Initialization
	//------------------------------------------------------------------------

	/**
	 * Initializes an instance of {@link FocusModeHelper}.
	 */
	public FocusModeHelper(Camera camera)
	{
		this.helper = new ValueMapper();
		this.supportedFocusModes = Arrays.asList(Camera.Parameters.FOCUS_MODE_EDOF,
				Camera.Parameters.FOCUS_MODE_FIXED,
				Camera.Parameters.FOCUS_MODE_INFINITY);

		this.parameters = camera.getParameters();
	}

	// FocusModeSource
	//------------------------------------------------------------------------

	public final FocusMode getFocusMode()
	{
		String focusMode = this.parameters.getFocusMode();
		FocusMode result;
		// Each case matches one Android focus mode string exactly; any other value, such as a mode
		// with no FocusMode constant here, yields null, so callers must handle a null result.
		switch (focusMode)
		{
			case "continuous-video":
				result = FocusMode.CONTINUOUS_VIDEO;
				break;
			case "auto":
				result = FocusMode.AUTO;
				break;
			case "edof":
				result = FocusMode.EDOF;
				break;
			case "fixed":
				result = FocusMode.FIXED;
				break;
			case "infinity":
				result = FocusMode.INFINITY;
				break;
			case "continuous-picture":
				result = FocusMode.CONTINUOUS_PICTURE;
				break;
			default:
				result = null;
				break;
		}
		return result;
	}
}
