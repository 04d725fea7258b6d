/*
 * Adapts three unrelated callbacks to one Function1, where kind decides how first, second and the
 * argument are cast and used. Kind 0 passes a typed character to RememberedUserView; kind 1 sends
 * result code 0 with the plugin settings as JSON, and every other kind sends code 0 with the
 * capture module's commands as a JSONArray.
 */
package app.ui.handlers

import app.bridge3.DiscoverBiometricCommand
import app.bridge3.PluginApi
import app.command.params.CommandParamsMapper
import app.plugin.ResultSender
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import login.model.InputFieldData
import org.json.JSONArray
import videocapture2.ReleaseCameraCommand
import videocapture2.VideoCaptureModule

// Shared callback; [kind] selects which captured pair is used.
class CallbackFunction(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any, Any> {
    /**
     * A kind that does not match the captured types fails with ClassCastException here, not when
     * the object is built.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> RememberedUserView.onCharacterTyped(first as RememberedUserView, second as InputFieldData, p1 as CharSequence)
        1 -> {
            val command = first as DiscoverBiometricCommand
            val resultSender = second as ResultSender
            val api = p1 as PluginApi
            resultSender.sendResult(
                0,
                CommandParamsMapper.toJson(api.getSettings(command.mApplication))
            )
            Unit
        }
        else -> {
            // Any kind other than 0 or 1 takes this branch.
            val command = first as ReleaseCameraCommand
            val resultSender = second as ResultSender
            val coreModule = p1 as VideoCaptureModule
            resultSender.sendResult(
                0,
                JSONArray(coreModule.createCommands(command.mApplication))
            )
            Unit
        }
    }
}
