package app.listener;

import ut0.DetectionError;

/**
 * Interface used to retrieve the result of a detection.
 */
public interface ResultListener {

    /**
     * Retrieves the detection result.
     *
     * @param error the result.
     * @see DetectionError
     */
    void onResult(DetectionError error);

}
