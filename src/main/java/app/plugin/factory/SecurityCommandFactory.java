package app.plugin.factory;

import com.rensatec.meltatec.data.params.ChangeContextParams;
import com.rensatec.ethermobilesdk.plugin.param.JweDecryptParam;
import com.rensatec.ethermobilesdk.plugin.param.RsaDecryptParam;
import com.google.crypto.tink.shaded.protobuf.i1_2;

import app.bridge3.GetVersionCommand;
import app.appsflyer.SetAppInviteOneLinkCommand;
import app.command.ChangeContextCommand;
import conversion.TypedConverter;
import app.deviceinfo2.BatteryLevelCommand;
import app.deviceinfo2.ProductNameCommand;
import app.deviceinfo2.RamCommand;
import app.deviceinfo2.ScreenLockCommand;
import app.deviceinfo2.WebViewVersionHandler;
import app.documents.command.LocalFileCommand;
import extension.ExtensionMappedCommand;
import ralvorix.ListAuthenticatorsHandler;
import ralvorix.SetExternalDeviceIdHandler;
import ralvorix.SetFacetsUrlHandler;
import app.geolocation.command.OpenLocationSettingsCommand;
import googlepay.command.CardsPendingVerificationCommand;
import web.handler.BaseWebHandler;
import app.hash.HashHandler;
import app.jwe.JweDecryptHandler;
import app.network.MiscCodecHelper;
import plugin.CommandFactory;
import app.rsa.RsaDecryptor;
import app.jalroren.command.NfcEnabledHandler;
import securestorage.SecureStorageCommand;
import selfie.commands.LaunchSelfieCaptureCommand;
import services.ServiceInfoCommand;
import tasks.TaskCommand;
import app.token.plugin.ActivateTokenCommand;
import app.token.plugin.SetOcraSuitePlugin;

/**
 * Handler ids here are local to this factory; the same number means a different handler in each
 * factory.
 */
public final class SecurityCommandFactory implements CommandFactory {
    public final int id;

    public SecurityCommandFactory(int i) {
        this.id = i;
    }

    @Override // plugin.CommandFactory
    public final BaseWebHandler create() {
        // Ids 0 to 23 are mapped explicitly; anything else returns a ServiceInfoCommand.
        switch (this.id) {
            case 0:
                // The second argument is created fresh on every call and used as given.
                return new ChangeContextCommand(ChangeContextParams.class, new i1_2());
            case 1:
                return new GetVersionCommand(Void.class, 0);
            case 2:
                return new RamCommand(Void.class, 0);
            case 3:
                return new WebViewVersionHandler(Void.class, 0);
            case 4:
                return new ProductNameCommand(Void.class, 0);
            case 5:
                return new ScreenLockCommand(Void.class, 0);
            case 6:
                return new BatteryLevelCommand(Void.class, 0);
            case 7:
                return new HashHandler();
            case 8:
                // The JWE and RSA decrypt handlers each get their own MiscCodecHelper instance.
                return new JweDecryptHandler(JweDecryptParam.class, new MiscCodecHelper());
            case 9:
                return new RsaDecryptor(RsaDecryptParam.class, new MiscCodecHelper());
            case 10:
                return new ActivateTokenCommand();
            case 11:
                return new SetOcraSuitePlugin();
            case 12:
                return new LocalFileCommand();
            case 13:
                // The converter is generic and built per call, so no converter state carries
                // between handlers.
                return new ExtensionMappedCommand(new TypedConverter<>());
            case 14:
                return new SetAppInviteOneLinkCommand();
            case 15:
                return new OpenLocationSettingsCommand(Void.class, 0);
            case 16:
                return new CardsPendingVerificationCommand();
            case 17:
                return new SecureStorageCommand();
            case 18:
                return new SetFacetsUrlHandler();
            case 19:
                return new SetExternalDeviceIdHandler();
            case 20:
                return new ListAuthenticatorsHandler();
            case 21:
                return new TaskCommand(0);
            case 22:
                return new NfcEnabledHandler();
            case 23:
                return new LaunchSelfieCaptureCommand();
            default:
                return new ServiceInfoCommand();
        }
    }
}
