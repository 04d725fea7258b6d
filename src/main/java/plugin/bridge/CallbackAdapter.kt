/*
 * Converts a plugin's PluginMessage into a Result2 and hands it to a ResumeCallback, which resumes
 * the suspended bridge command.
 */
package plugin.bridge

import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.result.ErrorInfo2
import app.result.Result2
import com.rensatec.plugin.kit.command.model.CommandError
import com.google.gson.Gson
import com.google.gson.JsonElement
import messaging.PluginResult

class CallbackAdapter(private val callback: ResumeCallback) : ResultCallback2 {

    override fun send(id: String, result: PluginMessage) {
        val resultValue = if(result.status == 0)
            Result2.SuccessResult(result.payload)
        else result.payload?.let {
            if(it is JsonElement) Result2.ErrorResult(Gson().fromJson(it.toString(), CommandError::class.java) as ErrorInfo2)
            else
                Result2.ErrorResult(CommandError(-1,it.toString()))
        } ?: Result2.ErrorResult(CommandError(-1,"Unknown Error"))
        callback.invoke(resultValue)
    }

    override fun fail(message: PluginResult) {

    }
}
