package app.plugin.factory;

import custom.CustomCommand;
import custom.CustomParams;
import plugin.validation.FieldPresenceValidator;
import web.handler.BaseWebHandler;

// The rest of the merged DeviceCommandFactory: the custom command (19).
final class DeviceCommandFactoryRest {
    static BaseWebHandler create(int id) {
        // FieldPresenceValidator is built with 4 here and again in the analytics factory's
        // custom query case.
        return new CustomCommand(CustomParams.class, new FieldPresenceValidator(4));
    }
}
