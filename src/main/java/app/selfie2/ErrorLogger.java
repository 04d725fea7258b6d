/*
 * Logs each camera error at debug level under the fragment's tag, without rethrowing it.
 */
package app.selfie2;

import app.camera3.ErrorHandler;
import logging.Logger2;

public final class ErrorLogger implements ErrorHandler {
    @Override
    public final void onError(Throwable th) {
        Logger2.d(SelfieCaptureFragment.TAG, th);
    }
}
