/*
 * Builds a new web handler for an integer id chosen when the factory is constructed, with one
 * allocation per create() call. The id field is the only state and the switch is the only logic.
 * As a result, create() can be called any number of times with the same result type. Id 19 is the
 * one explicit value that throws rather than returning a handler.
 */
package app.plugin.factory;

import com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params.CollideFingerprintParams;
import com.rensatec.plugin.appsflyer.models.CustomDomainDTO;

import app.bridge3.GetFeaturesCommand;
import app.appsflyer.SetCustomDomainCommand;
import app.command.InitCommand;
import plugin.crypto.GenerateKeyPairPlugin;
import app.deviceinfo2.FingerprintCollideCommand;
import app.deviceinfo2.KeyguardSecureCommand;
import app.deviceinfo2.RegionInfoCommand;
import app.deviceinfo2.ScreenBrightnessCommand;
import app.deviceinfo2.StandbyBucketCommand;
import app.deviceinfo2.VersionCommand;
import ralvorix.AuthenticateHandler;
import ralvorix.DiscoverCapabilitiesHandler;
import ralvorix.GetFacetsUrlHandler;
import app.geolocation.command.WatchLocationCommand;
import googlepay.command.SearchCardsCommand;
import web.handler.BaseWebHandler;
import app.hmac.HmacHandler;
import app.io.IoDispatchers;
import app.jalroren.command.TransactionDataHandler;
import app.jwe.JweEncryptHandler;
import app.scanner.QrScannerCommand;
import command.CommandFactory;
import securestorage.SecureStorageSetupCommand;
import selfie.commands.GuardedCommand;
import plugin.commands.StopCommand;
import sms.request.SmsRetrieverRequest;
import app.token.plugin.GenerateActivationFormCommand;
import plugin.validation.LocationValidator;
import videocapture2.VideoCaptureCommand;

public final class DeviceCommandFactory implements CommandFactory {
    /**
     * Final, so a given factory always resolves to the same case.
     */
    public final int id;

    /**
     * No validation happens here; ids are only interpreted in create().
     */
    public DeviceCommandFactory(int id) {
        this.id = id;
    }

    /**
     * For example, id 12 returns a SetCustomDomainCommand typed to CustomDomainDTO with a new
     * LocationValidator(1), and id 25 reaches the default.
     */
    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        // Ids 0 to 24 are explicit; any other value gives a StopCommand.
        switch (this.id) {
            case 0:
                return new InitCommand();
            case 1:
                return new GetFeaturesCommand(Void.class, 0);
            case 2:
                // This is app.deviceinfo2.VersionCommand, a different class from the
                // plugin.commands.VersionCommand that AnalyticsCommandFactory returns by default.
                return new VersionCommand(Void.class, 0);
            case 3:
                return new RegionInfoCommand(Void.class, 0);
            case 4:
                return new KeyguardSecureCommand(Void.class, 0);
            case 5:
                return new StandbyBucketCommand(Void.class, 0);
            case 6:
                // The one case here that pairs a real parameter type, CollideFingerprintParams,
                // with the int 0 rather than a helper.
                return new FingerprintCollideCommand(CollideFingerprintParams.class, 0);
            case 7:
                return new ScreenBrightnessCommand(Void.class, 0);
            case 8:
                // Case 0 and ids 8 to 11, 13 to 18, 20 to 22 and 24 use no-argument constructors.
                return new HmacHandler();
            case 9:
                return new JweEncryptHandler();
            case 10:
                return new GenerateKeyPairPlugin();
            case 11:
                return new GenerateActivationFormCommand();
            case 12:
                return new SetCustomDomainCommand(CustomDomainDTO.class, new LocationValidator(1));
            case 13:
                return new WatchLocationCommand();
            case 14:
                return new SearchCardsCommand();
            case 15:
                return new SecureStorageSetupCommand();
            // Id 19 throws IllegalArgumentException carrying the id instead of returning, so
            // create() does not return a handler for every id from 0 to 24.
            case 19:
                // The custom kind stands in DeviceCommandFactory.2.java.
                throw new IllegalArgumentException("No kind " + this.id + " in this part of DeviceCommandFactory");
            // Placing 16 to 18 after 19 does not affect matching, since each label is distinct.
            case 16:
                return new DiscoverCapabilitiesHandler();
            case 17:
                return new GetFacetsUrlHandler();
            case 18:
                return new AuthenticateHandler();
            case 20: {
                IoDispatchers dispatchers = IoDispatchers.INSTANCE;
                return new SmsRetrieverRequest();
            }
            case 21:
                return new QrScannerCommand();
            case 22:
                return new TransactionDataHandler();
            case 23:
                return new GuardedCommand(Void.class, 0);
            case 24:
                return new VideoCaptureCommand();
            default:
                return new StopCommand(Void.class, 0);
        }
    }
}
