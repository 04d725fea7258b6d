package attribution

import app.appsflyer.AdditionalDataCommand
import app.appsflyer.ResetAppsFlyerCommand
import app.appsflyer.SetAppInviteOneLinkCommand
import app.appsflyer.SetCustomDomainCommand
import app.appsflyer.SetCustomerIdCommand
import app.appsflyer.TrackEventCommand
import com.rensatec.plugin.appsflyer.models.AdditionalDataDTO
import com.rensatec.plugin.appsflyer.models.CustomDomainDTO
import com.rensatec.plugin.appsflyer.models.CustomerDTO
import com.rensatec.plugin.appsflyer.models.TrackEventDTO
import command.Action2
import format.ValueFormatter
import plugin.Plugin
import plugin.validation.LocationValidator
import plugin.validation.NonBlankFieldValidator
import plugin.validation.ProviderFactory

/**
 * The AppsFlyer plugin that AppBootstrap's coreConfig registers: its commands run on the tracker
 * that the registration sets in NativeListModalHelper. Each command is built as the command
 * factories build it.
 */
class AppsFlyerPlugin : Plugin() {
    override fun getName() = "AppsFlyerPlugin"

    override fun createCommands() = Action2().apply {
        register("trackevent") { TrackEventCommand(TrackEventDTO::class.java, ValueFormatter<Any?>(2)) }
        register("setadditionaldata") { AdditionalDataCommand(AdditionalDataDTO::class.java, NonBlankFieldValidator<Any?>(1)) }
        register("setcustomdomain") { SetCustomDomainCommand(CustomDomainDTO::class.java, LocationValidator<CustomDomainDTO>(1)) }
        register("setcustomerid") { SetCustomerIdCommand(CustomerDTO::class.java, ProviderFactory<Any?>(1)) }
        register("setappinviteonelink") { SetAppInviteOneLinkCommand() }
        register("reset") { ResetAppsFlyerCommand(Void::class.java, 0) }
    }
}
