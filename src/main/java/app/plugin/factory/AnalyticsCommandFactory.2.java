package app.plugin.factory;

import custom.CustomParams;
import custom.CustomQueryCommand;
import support.SupportCommand;
import plugin.validation.FieldPresenceValidator;
import web.handler.BaseWebHandler;

// The rest of the merged AnalyticsCommandFactory: the custom query (22) and the native list
// modal (24).
final class AnalyticsCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 22:
                return new CustomQueryCommand(CustomParams.class, new FieldPresenceValidator(4));
            default:
                return new SupportCommand();
        }
    }
}
