/*
 * Turns an integer id, fixed when the factory is built, into a newly constructed web handler on
 * each create() call. The id is the only state. Every call allocates a new handler and, where a
 * helper is passed in, a new helper too, so nothing is shared between returned handlers. Every
 * branch returns an object and none throws.
 */
package app.plugin.factory;

import com.rensatec.meltatec.data.params.UpdateCustomerIdParams;
import com.rensatec.ethermobilesdk.plugin.param.RsaEncryptParam;
import com.rensatec.ethermobilesdk.token.plugin.param.CreateClientParam;
import com.rensatec.plugin.appsflyer.models.AdditionalDataDTO;
import com.rensatec.plugin.localstorage.params.ClearParam;
import com.rensatec.selfiecapture.plugin.command.params.UpdateChallengeParams;

import app.bridge3.GetStatusCommand;
import app.appsflyer.AdditionalDataCommand;
import app.command.UpdateCustomerIdCommand;
import app.detection2.DetectionProcessor;
import app.deviceinfo2.ManufacturerHandler;
import app.deviceinfo2.MicrophoneCommand;
import app.deviceinfo2.ModelHandler;
import app.deviceinfo2.OperatorNameCommand;
import app.deviceinfo2.ScreenDimensionsCommand;
import app.documents.command.ActionLaunchCommand;
import extension.ExtensionActionCommand;
import ralvorix.ProcessAuthMessageHandler;
import ralvorix.QuickAuthDataHandler;
import ralvorix.SignTransactionHandler;
import app.geolocation.command.GetLocationFromAddressCommand;
import googlepay.command.PushProvisioningCommand;
import web.handler.BaseWebHandler;
import app.jwe.JweKeyPairHandler;
import app.storage13.ClearStorageHandler;
import app.network.MiscCodecHelper;
import app.torlevel.TorleVelPublicKeyModulusPlugin;
import command.CommandFactory;
import app.rsa.RsaEncryptor;
import selfie.commands.UpdateChallengeCommand;
import plugin.commands.IsStartedCommand;
import app.token.plugin.CreateClientCommand;
import app.token.plugin.RemoveTokenPlugin;
import user.ParamsMapper;
import plugin.validation.NonBlankFieldValidator;

public final class BankingCommandFactory implements CommandFactory {
    /**
     * Fixed for the factory's lifetime, so repeated create() calls take the same branch.
     */
    public final int id;

    /**
     * Accepts any int; values outside 0 to 21 are not rejected here but fall through to the
     * default branch later.
     */
    public BankingCommandFactory(int id) {
        this.id = id;
    }

    /**
     * For example, id 9 returns an RsaEncryptor typed to RsaEncryptParam holding a MiscCodecHelper
     * made for that call, while id 22 or -1 returns an IsStartedCommand.
     */
    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        // Ids 0 to 21 map to fixed handlers; every other value, including negatives, produces a
        // IsStartedCommand.
        switch (this.id) {
            case 0:
                // The only branch whose helper is a ParamsMapper, built with argument 0 and paired
                // with the UpdateCustomerIdParams type.
                return new UpdateCustomerIdCommand(UpdateCustomerIdParams.class, new ParamsMapper(0));
            case 1:
                // Cases 1 to 6 take Void.class and 0.
                return new GetStatusCommand(Void.class, 0);
            case 2:
                return new OperatorNameCommand(Void.class, 0);
            case 3:
                return new ScreenDimensionsCommand(Void.class, 0);
            case 4:
                return new MicrophoneCommand(Void.class, 0);
            case 5:
                return new ModelHandler(Void.class, 0);
            case 6:
                return new ManufacturerHandler(Void.class, 0);
            case 7:
                // Cases 7, 8, 11 to 13, 15, 16 and 18 to 20 use no-argument constructors.
                return new TorleVelPublicKeyModulusPlugin();
            case 8:
                return new JweKeyPairHandler();
            case 9:
                return new RsaEncryptor(RsaEncryptParam.class, new MiscCodecHelper());
            case 10:
                return new CreateClientCommand(CreateClientParam.class, new DetectionProcessor());
            case 11:
                return new RemoveTokenPlugin();
            case 12:
                return new ActionLaunchCommand();
            case 13:
                return new ExtensionActionCommand();
            case 14:
                return new AdditionalDataCommand(AdditionalDataDTO.class, new NonBlankFieldValidator(1));
            case 15:
                return new GetLocationFromAddressCommand();
            case 16:
                return new PushProvisioningCommand();
            case 17:
                // Unlike the Void.class cases, this one pairs a real parameter type, ClearParam,
                // with the int 0 instead of a helper object; id 21 follows the same shape with
                // UpdateChallengeParams.
                return new ClearStorageHandler(ClearParam.class, 0);
            case 18:
                return new ProcessAuthMessageHandler();
            case 19:
                return new QuickAuthDataHandler();
            case 20:
                return new SignTransactionHandler();
            case 21:
                return new UpdateChallengeCommand(UpdateChallengeParams.class, 0);
            default:
                return new IsStartedCommand(Void.class, 0);
        }
    }
}
