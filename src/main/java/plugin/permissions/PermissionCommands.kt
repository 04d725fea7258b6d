package plugin.permissions

import android.app.Activity
import app.listener.ResultListener
import app.plugin.ResultSender
import errors.ErrorCode2
import ut0.DetectionError
import util2.PermissionsConfig
import web.handler.BaseWebHandler

/** A page's permission request: the group's name, a key of [PermissionGroups]. */
class PermissionParams(val permission: String?)

/** The current activity and the group named, or the error the page gets when either is missing. */
private fun BaseWebHandler<PermissionParams>.target(params: PermissionParams?, callback: ResultSender): Pair<Activity, String>? {
    val permission = params?.permission
    if (permission.isNullOrBlank()) {
        callback.error(ErrorCode2.ErrorMalformedParam)
        return null
    }
    val provider = bridge?.activityProvider
    if (provider == null || !provider.isPresent || PermissionsConfig.sharedConfig == null) {
        callback.error(ErrorCode2.ErrorNotAvailable)
        return null
    }
    return provider.get() to permission
}

/** "checkpermission": the group's [PermissionStatus] by name. */
class CheckPermissionCommand : BaseWebHandler<PermissionParams>(PermissionParams::class.java, 0) {
    override fun dispatch(params: PermissionParams?, callback: ResultSender) {
        val (activity, permission) = target(params, callback) ?: return
        callback.success(PermissionsConfig.sharedConfig!!.checkPermissionStatus(activity, permission).name)
    }
}

/**
 * "requestpermission": asks the user for the group; success when every permission of it is
 * granted, else the denial (permanent or not). A group the handler doesn't know is malformed.
 */
class RequestPermissionCommand : BaseWebHandler<PermissionParams>(PermissionParams::class.java, 0) {
    override fun dispatch(params: PermissionParams?, callback: ResultSender) {
        val (activity, permission) = target(params, callback) ?: return
        PermissionsConfig.sharedConfig!!.requestPermissions(activity, permission, ResultListener { result: DetectionError ->
            when {
                result.grantedPermissions.isEmpty() && result.deniedPermissions.isEmpty() -> callback.error(ErrorCode2.ErrorMalformedParam)
                result.deniedPermissions.isEmpty() -> callback.success()
                result.isPermanentlyDenied() -> callback.error(ErrorCode2.ErrorPermissionPermanentlyDenied)
                else -> callback.error(ErrorCode2.ErrorPermissionDenied)
            }
        })
    }
}
