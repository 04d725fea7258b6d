package biocatchplugin

import app.command.ChangeContextCommand
import app.command.GetUuidCommand
import app.command.InitCommand
import app.command.StartCommand
import app.command.StartNewSessionCommand
import app.command.UpdateCustomerIdCommand
import app.params.ParamFilter
import com.rensatec.meltatec.data.params.ChangeContextParams
import com.rensatec.meltatec.data.params.StartNewSessionParams
import com.rensatec.meltatec.data.params.StartParam
import com.rensatec.meltatec.data.params.UpdateCustomerIdParams
import command.Action2
import plugin.Plugin
import user.ParamsMapper

/**
 * The MeltaTec plugin that AppBootstrap's coreConfig registers: its commands run on the session
 * manager that the registration sets as AppUtils.session. The customer id update takes the filter
 * that the command factories build it with (user.ParamsMapper); the other factories' filters are
 * held nowhere (i1_2) or take other parameters (AppUtils reads a MalformedCheck, which StartParam
 * is not), so those commands only need parameters: a call without them is malformed.
 */
class MeltaTecPlugin : Plugin() {
    override fun getName() = "MeltaTecPlugin"

    override fun createCommands() = Action2().apply {
        val present = ParamFilter<Any?> { true }
        register("start") { StartCommand(StartParam::class.java, present) }
        register("startnewsession") { StartNewSessionCommand(StartNewSessionParams::class.java, present) }
        register("changecontext") { ChangeContextCommand(ChangeContextParams::class.java, present) }
        register("updatecustomerid") { UpdateCustomerIdCommand(UpdateCustomerIdParams::class.java, ParamsMapper<Any?>(0)) }
        register("getuuid") { GetUuidCommand(Void::class.java, 0) }
        register("init") { InitCommand() }
    }
}
