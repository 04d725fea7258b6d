package app.plugin.factory;

import custom.CustomParams;
import custom.CustomQueryCommand;
import securestorage.SecureStorageQueryCommand;
import support.SupportCommand;
import plugin.validation.FieldPresenceValidator;
import web.handler.BaseWebHandler;

// The rest of the merged AnalyticsCommandFactory: the secure storage's invalidatesecurekey (18),
// the custom query (22) and the native list modal (24).
final class AnalyticsCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 18:
                return new SecureStorageQueryCommand();
            case 22:
                return new CustomQueryCommand(CustomParams.class, new FieldPresenceValidator(4));
            default:
                return new SupportCommand();
        }
    }
}
