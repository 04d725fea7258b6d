package app.plugin.factory;

import custom.CustomCommand;
import custom.CustomParams;
import app.scanner.QrScannerCommand;
import securestorage.SecureStorageSetupCommand;
import plugin.validation.FieldPresenceValidator;
import web.handler.BaseWebHandler;

// The rest of the merged DeviceCommandFactory: the secure storage's setsecure (15), the custom
// command (19) and the QR scanner (21).
final class DeviceCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 15:
                return new SecureStorageSetupCommand();
            case 19:
                // FieldPresenceValidator is built with 4 here and again in the analytics factory's
                // custom query case.
                return new CustomCommand(CustomParams.class, new FieldPresenceValidator(4));
            default:
                return new QrScannerCommand();
        }
    }
}
