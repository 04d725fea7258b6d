/*
 * Selects and constructs a web handler from an integer id held by the factory, returning a new
 * object on every create() call. Ids 0 to 26 each have an explicit case. Every other int, negative
 * ones included, falls to the default, and no branch throws. Most handlers are built with no
 * arguments, with Void.class and 0, or with a parameter class and a newly made helper; ids 0 and
 * 16 differ from these shapes.
 */
package app.plugin.factory;

import com.rensatec.meltatec.data.params.StartParam;
import com.rensatec.ethermobilesdk.plugin.param.SymmetricEncDecParam;
import com.rensatec.plugin.appsflyer.models.CustomerDTO;
import com.rensatec.plugin.geolocation.command.params.OpenLocationToCoordinatesParams;
import com.rensatec.plugin.localstorage.params.IsBiometricAvailableParam;
import com.rensatec.plugin.localstorage.params.RemoveParam;

import app.bridge3.LaunchSydeVioCommand;
import app.appsflyer.SetCustomerIdCommand;
import app.command.StartCommand;
import biometrics.command.BiometricCommand;
import cardscan.ScanCommand;
import deviceid.DeviceIdCommand;
import plugin.crypto.HexToBase64Plugin;
import app.deviceinfo2.AndroidIdCommand;
import app.deviceinfo2.BoolStateCommand;
import app.deviceinfo2.ConnectionTypeCommand;
import app.deviceinfo2.PlatformCommand;
import app.deviceinfo2.UuidCommand;
import app.documents.command.DocumentToFileAltCommand;
import extension.ExtensionCommand;
import ralvorix.CreateAuthMessageHandler;
import ralvorix.DeleteHandler;
import ralvorix.InitializationHandler;
import ralvorix.SetQuickAuthEnabledHandler;
import format.ValueFormatter;
import app.geolocation.command.GetCurrentPositionCommand;
import app.geolocation.command.OpenLocationToCoordinatesCommand;
import googlepay.command.GetPushDataCommand;
import web.handler.BaseWebHandler;
import app.storage13.RemoveStorageHandler;
import app.network.MiscCodecHelper;
import app.torlevel.TorleVelDecryptPlugin;
import command.CommandFactory;
import securestorage.IsBiometricAvailableCommand;
import selfie.commands.CleanupCommand;
import storage2.ValidParamsFilter;
import plugin.symmetric.DecryptHandler;
import app.token.plugin.ActivatedTokensDetailPlugin;
import app.user.AppUtils;
import plugin.validation.ProviderFactory;
import videocapture2.ReleaseCameraCommand;

public final class PluginCommandFactory implements CommandFactory {
    /**
     * Final and read only in create(), so one factory always resolves to one case.
     */
    public final int id;

    /**
     * No range check; unknown ids are only resolved, to the default, in create().
     */
    public PluginCommandFactory(int id) {
        this.id = id;
    }

    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        // For example, id 9 yields a DecryptHandler typed to SymmetricEncDecParam with a new
        // MiscCodecHelper, and id 27 or -1 yields a ReleaseCameraCommand.
        switch (this.id) {
            case 0:
                // Passes whatever AppUtils.INSTANCE holds instead of a newly built helper; no
                // other case here does so.
                return new StartCommand(StartParam.class, AppUtils.INSTANCE);
            case 1:
                return new LaunchSydeVioCommand();
            case 2:
                // The screen orientation (getscreenorientation); 4 is the Bluetooth state.
                return new ConnectionTypeCommand(Void.class, 0);
            case 3:
                return new UuidCommand(Void.class, 0);
            case 4:
                return new BoolStateCommand(Void.class, 0);
            case 5:
                return new AndroidIdCommand(Void.class, 0);
            case 6:
                return new PlatformCommand(Void.class, 0);
            case 7:
                return new HexToBase64Plugin();
            case 8:
                return new TorleVelDecryptPlugin();
            case 9:
                return new DecryptHandler(SymmetricEncDecParam.class, new MiscCodecHelper());
            case 10:
                return new DeviceIdCommand();
            case 11:
                return new ActivatedTokensDetailPlugin();
            case 12:
                return new DocumentToFileAltCommand();
            case 13:
                return new ScanCommand();
            case 14:
                return new ExtensionCommand();
            case 15:
                return new SetCustomerIdCommand(CustomerDTO.class, new ProviderFactory(1));
            case 16:
                // BiometricCommand takes only the int 0, with no parameter class.
                return new BiometricCommand(0);
            case 17:
                return new GetCurrentPositionCommand();
            case 18:
                // A new ValueFormatter(3) is created per call; AnalyticsCommandFactory builds its
                // ValueFormatter with 2 instead.
                return new OpenLocationToCoordinatesCommand(OpenLocationToCoordinatesParams.class, new ValueFormatter(3));
            case 19:
                return new GetPushDataCommand();
            case 20:
                // A fresh ValidParamsFilter per call, built for the parameter type.
                return new RemoveStorageHandler(RemoveParam.class, new ValidParamsFilter<>());
            case 21:
                // Same shape as id 20: a parameter type plus a fresh ValidParamsFilter, so filters
                // are never shared across handlers.
                return new IsBiometricAvailableCommand(IsBiometricAvailableParam.class, new ValidParamsFilter<>());
            case 22:
                return new InitializationHandler();
            case 23:
                return new SetQuickAuthEnabledHandler();
            case 24:
                return new DeleteHandler();
            case 25:
                return new CreateAuthMessageHandler();
            case 26:
                return new CleanupCommand(Void.class, 0);
            default:
                // This default is built like the Void.class cases, with 0.
                return new ReleaseCameraCommand(Void.class, 0);
        }
    }
}
