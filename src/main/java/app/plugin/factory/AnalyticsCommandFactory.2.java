package app.plugin.factory;

import custom.CustomParams;
import custom.CustomQueryCommand;
import plugin.validation.FieldPresenceValidator;
import web.handler.BaseWebHandler;

// The rest of the merged AnalyticsCommandFactory: the custom query (22).
final class AnalyticsCommandFactoryRest {
    static BaseWebHandler create(int id) {
        return new CustomQueryCommand(CustomParams.class, new FieldPresenceValidator(4));
    }
}
