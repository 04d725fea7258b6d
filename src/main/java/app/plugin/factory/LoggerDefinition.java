package app.plugin.factory;

import com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params.GetNetworkTypeParams;
import com.rensatec.ethermobilesdk.plugin.param.SymmetricEncDecParam;
import com.rensatec.plugin.geolocation.command.params.CoordinatesToOpenLocationParams;
import com.rensatec.plugin.localstorage.params.SetParam;

import app.deviceinfo2.AppInfoCommand;
import app.deviceinfo2.AutoTimeZoneCommand;
import app.deviceinfo2.DateCommand;
import app.deviceinfo2.NetworkTypeCommand;
import app.deviceinfo2.ScopedInfoModule;
import app.deviceinfo2.TimeCommand;
import app.geolocation.command.GetAddressFromLocationCommand;
import app.geolocation.command.OpenLocationCodeCommand;
import app.network.MiscCodecHelper;
import app.storage13.SetStorageHandler;
import app.torlevel.TorleVelEncryptPlugin;
import cardscan.CameraAvailabilityCommand;
import command.CommandFactory;
import format.ValueFormatter;
import plugin.crypto.Base64ToHexPlugin;
import plugin.symmetric.EncryptHandler;
import ralvorix.GetDeviceIdHandler;
import ralvorix.HasSuitableAuthenticatorHandler;
import ralvorix.OobRegisterHandler;
import securestorage.IsSecureHardwareCommand;
import storage2.ValidParamsFilter;
import web.handler.BaseWebHandler;

/**
 * The sixth of the merged command factories (held nowhere; written from the kinds its callers,
 * quarara.DeviceBridgeRegistry and app.dortevan.DorteVanCommands, build it with), on the scheme of
 * the others: the id picks the handler, a new one on each create().
 */
public final class LoggerDefinition implements CommandFactory {
    public final int id;

    public LoggerDefinition(int i) {
        this.id = i;
    }

    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        switch (this.id) {
            case 1:
                return new NetworkTypeCommand(GetNetworkTypeParams.class, 0);
            case 2:
                return new TimeCommand(Void.class, 0);
            case 3:
                return new AutoTimeZoneCommand(Void.class, 0);
            case 4:
                return new ScopedInfoModule();
            case 5:
                return new AppInfoCommand(Void.class, 0);
            case 6:
                return new DateCommand(Void.class, 0);
            case 7:
                return new Base64ToHexPlugin();
            case 8:
                return new TorleVelEncryptPlugin();
            case 9:
                return new EncryptHandler(SymmetricEncDecParam.class, new MiscCodecHelper());
            case 12:
                return new CameraAvailabilityCommand(Void.class, 0);
            case 15:
                return new GetAddressFromLocationCommand();
            case 16:
                return new OpenLocationCodeCommand(CoordinatesToOpenLocationParams.class, new ValueFormatter<>(5));
            case 17:
                return new SetStorageHandler(SetParam.class, new ValidParamsFilter<>());
            case 18:
                return new IsSecureHardwareCommand();
            case 19:
                return new HasSuitableAuthenticatorHandler();
            case 20:
                return new OobRegisterHandler();
            case 21:
                return new GetDeviceIdHandler();
            default:
                throw new IllegalArgumentException("No kind " + this.id + " in LoggerDefinition");
        }
    }
}
