/*
 * Produces a fresh web handler per create() call for an integer id stored at construction. The
 * switch is the only logic and the id the only state, so results depend on nothing else. Id 0
 * throws IllegalArgumentException rather than returning a handler. The explicit ids that do return
 * handlers are therefore 1 to 23.
 */
package app.plugin.factory;

import com.rensatec.ethermobilesdk.plugin.param.JweDecryptParam;
import com.rensatec.ethermobilesdk.plugin.param.RsaDecryptParam;

import app.bridge3.GetVersionCommand;
import app.appsflyer.SetAppInviteOneLinkCommand;
import app.analytics.DefaultParamFilter;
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
import command.CommandFactory;
import app.rsa.RsaDecryptor;
import app.jalroren.command.NfcEnabledHandler;
import securestorage.SecureStorageCommand;
import selfie.commands.LaunchSelfieCaptureCommand;
import tasks.TaskCommand;
import plugin.commands.StartCapturingCommand;
import app.token.plugin.ActivateTokenCommand;
import app.token.plugin.SetOcraSuitePlugin;

public final class SecurityCommandFactory implements CommandFactory {
    /**
     * Final; one factory always follows the same branch.
     */
    public final int id;

    /**
     * Stores any int unchecked; id 0 is accepted here even though create() will throw for it.
     */
    public SecurityCommandFactory(int id) {
        this.id = id;
    }

    /**
     * For example, id 9 returns an RsaDecryptor typed to RsaDecryptParam with a new
     * MiscCodecHelper, id 0 throws, and id 24 returns a StartCapturingCommand.
     */
    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        // Ids 0 to 23 are mapped explicitly; anything else returns a StartCapturingCommand.
        switch (this.id) {
            case 1:
                // Ids 1 to 6 and 15 pass Void.class with 0.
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
                // Ids 7, 10 to 12, 14, 16 to 20, 22 and 23 use no-argument constructors.
                return new HashHandler();
            case 8:
                // Ids 8 and 9 each get their own new MiscCodecHelper, so the two handlers never
                // share a codec helper.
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
                // The filter is built per call.
                return new ExtensionMappedCommand(new DefaultParamFilter());
            case 14:
                return new SetAppInviteOneLinkCommand();
            case 15:
                return new OpenLocationSettingsCommand(Void.class, 0);
            case 16:
                return new CardsPendingVerificationCommand();
            case 17:
                return new SecureStorageCommand();
            // Listed after 17 but matched like any other label; create() with id 0 throws
            // IllegalArgumentException carrying the id, never a handler.
            case 0:
                // The MeltaTec context change kind stands in SecurityCommandFactory.2.java.
                throw new IllegalArgumentException("No kind " + this.id + " in this part of SecurityCommandFactory");
            case 18:
                return new SetFacetsUrlHandler();
            case 19:
                return new SetExternalDeviceIdHandler();
            case 20:
                return new ListAuthenticatorsHandler();
            case 21:
                // TaskCommand takes only the int 0, with no parameter class.
                return new TaskCommand(0);
            case 22:
                return new NfcEnabledHandler();
            case 23:
                return new LaunchSelfieCaptureCommand();
            default:
                // Unlike the other factories' defaults, this fallback uses a no-argument
                // constructor.
                return new StartCapturingCommand();
        }
    }
}
