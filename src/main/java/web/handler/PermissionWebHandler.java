/*
 * Runs a web command only once the runtime permissions it names are granted. dispatch stores the
 * parameter and responder, then asks for the permissions through the current activity. onResult
 * then calls the subclass's onGranted or reports a denied or permanently denied error. data and
 * responder hold only the latest call, so overlapping dispatches on one instance overwrite them.
 */
package web.handler;

import android.app.Activity;

import androidx.annotation.NonNull;

import ut0.DetectionError;
import errors.ErrorCode2;
import app.listener.PermissionRequester;
import app.listener.ResultListener;
import app.plugin.ResultSender;
import app.provider.Provider;

public abstract class PermissionWebHandler<T> extends BaseWebHandler<T> implements ResultListener {
    public ResultSender responder;
    public T data;
    public String[] permissions;

    public PermissionWebHandler(@NonNull Class<T> type, int mode, String... permissions) {
        super(type, mode);
        this.permissions = permissions;
    }

    /**
     * Leaves permissions null unless a subclass assigns the field.
     */
    public PermissionWebHandler(Class type, int mode) {
        super(type, mode);
    }

    @Override
    public final void dispatch(T data, ResultSender responder) {
        this.data = data;
        this.responder = responder;
        Provider provider = bridge.getActivityProvider();
        // With no activity present, nothing can be requested: the command is reported as not available.
        if (provider.isPresent()) {
            PermissionRequester.request((Activity) provider.get(), permissions, this);
        } else {
            responder.error(ErrorCode2.ErrorNotAvailable);
        }
    }

    @Override
    public final void onResult(DetectionError result) {
        // An empty denied set means every requested permission was granted; permanent denial is
        // checked before ordinary denial.
        if (result.deniedPermissions.isEmpty()) {
            onGranted();
        } else if (result.isPermanentlyDenied()) {
            responder.error(ErrorCode2.ErrorPermissionPermanentlyDenied);
        } else {
            responder.error(ErrorCode2.ErrorPermissionDenied);
        }
    }

    public abstract void onGranted();
}
