/*
 * Maps a fixed integer id, given at construction, to a newly built web handler each time create()
 * is called. The factory keeps no state beyond that id. A caller builds one factory per id and
 * calls create() whenever it needs a handler. Nothing is cached, so two calls give two distinct
 * objects. Most handlers take a parameter class and a second argument. Id 22 is the only value
 * that throws instead of returning a handler.
 */
package app.plugin.factory;

import com.rensatec.plugin.appsflyer.models.TrackEventDTO;
import com.rensatec.plugin.localstorage.params.GetParam;

import app.bridge3.DiscoverBiometricCommand;
import app.appsflyer.TrackEventCommand;
import app.command.GetUuidCommand;
import plugin.crypto.SaltPlugin;
import app.deviceinfo2.ApplicationInfoCommand;
import app.deviceinfo2.AvailabilityCommand;
import app.deviceinfo2.DeviceInfoCommand;
import app.deviceinfo2.FeatureFlagsCommand;
import app.deviceinfo2.LanguageInfoHandler;
import app.deviceinfo2.PlayServicesCommand;
import app.documents.command.DocumentToFileFallbackCommand;
import ralvorix.DiscoverBiometricHandler;
import ralvorix.OobAuthenticateHandler;
import ralvorix.RegisterHandler;
import format.ValueFormatter;
import app.geolocation.command.IsLocationServiceEnabledCommand;
import app.geolocation.command.VoidLocatorCommand;
import googlepay.command.GetCardStatusCommand;
import web.handler.BaseWebHandler;
import app.storage13.GetStorageHandler;
import app.torlevel.TorleVelEncryptFromConfigPlugin;
import command.CommandFactory;
import app.review2.InAppReviewCommand;
import app.jalroren.command.NfcStopHandler;
import app.scanner.DecodeCommand;
import securestorage.SecureStorageQueryCommand;
import selfie.commands.PrepareCommand;
import plugin.commands.VersionCommand;
import storage2.ValidParamsFilter;
import support.SupportCommand;
import plugin.symmetric.KeyGenHandler;
import app.token.plugin.GenerateOtpCommand;
import videocapture2.QueryCapabilitiesCommand;

public final class AnalyticsCommandFactory implements CommandFactory {
    /**
     * Read only by create(); being final, one factory instance always resolves to the same branch.
     */
    public final int id;

    /**
     * No range check happens here, so an unknown id is accepted and only surfaces in create() as
     * the default branch.
     */
    public AnalyticsCommandFactory(int id) {
        this.id = id;
    }

    /**
     * Dispatches on id through a switch and returns a fresh instance; for example, id 13 yields a
     * TrackEventCommand typed to TrackEventDTO with its own new ValueFormatter(2).
     */
    @Override // command.CommandFactory
    public final BaseWebHandler create() {
        // Ids 0 to 28 are explicit; any other value, including negatives, returns a
        // VersionCommand.
        switch (this.id) {
            case 0:
                // Every Void.class case in this switch passes 0 as the second constructor
                // argument.
                return new GetUuidCommand(Void.class, 0);
            case 1:
                return new DiscoverBiometricCommand(Void.class, 0);
            case 2:
                return new LanguageInfoHandler(Void.class, 0);
            case 3:
                return new DeviceInfoCommand(Void.class, 0);
            case 4:
                return new ApplicationInfoCommand(Void.class, 0);
            case 5:
                return new PlayServicesCommand(Void.class, 0);
            case 6:
                return new AvailabilityCommand(Void.class, 0);
            case 7:
                return new FeatureFlagsCommand(Void.class, 0);
            case 8:
                // Ids 8 to 12, 16, 18 to 21 and 23 to 25 use no-argument constructors.
                return new SaltPlugin();
            case 9:
                return new TorleVelEncryptFromConfigPlugin();
            case 10:
                return new KeyGenHandler();
            case 11:
                return new GenerateOtpCommand();
            case 12:
                return new DocumentToFileFallbackCommand();
            case 13:
                return new TrackEventCommand(TrackEventDTO.class, new ValueFormatter(2));
            case 14:
                return new VoidLocatorCommand(Void.class, 0);
            case 15:
                return new IsLocationServiceEnabledCommand(Void.class, 0);
            case 16:
                return new GetCardStatusCommand();
            case 17:
                // The filter instance is new on every call, so no two handlers share one.
                return new GetStorageHandler(GetParam.class, new ValidParamsFilter<>());
            case 18:
                return new SecureStorageQueryCommand();
            // Id 22 never yields a handler: create() throws IllegalArgumentException whose message
            // carries the id, so callers using this factory with 22 must expect the exception.
            case 22:
                // The custom query kind stands in AnalyticsCommandFactory.2.java.
                throw new IllegalArgumentException("No kind " + this.id + " in this part of AnalyticsCommandFactory");
            // Case labels are out of numeric order here; Java switch matching does not depend on
            // label order, so moving cases changes nothing.
            case 19:
                return new DiscoverBiometricHandler();
            case 20:
                return new RegisterHandler();
            case 21:
                return new OobAuthenticateHandler();
            case 23:
                return new InAppReviewCommand();
            case 24:
                return new SupportCommand();
            case 25:
                return new DecodeCommand();
            case 26:
                return new NfcStopHandler(Void.class, 0);
            case 27:
                return new PrepareCommand(Void.class, 0);
            case 28:
                return new QueryCapabilitiesCommand(Void.class, 0);
            default:
                // This VersionCommand is the plugin.commands one, not the app.deviceinfo2 class of
                // the same name.
                return new VersionCommand(Void.class, 0);
        }
    }
}
