package app.plugin.factory;

import com.rensatec.plugin.localstorage.params.IsBiometricAvailableParam;

import deviceid.DeviceIdCommand;
import securestorage.IsBiometricAvailableCommand;
import storage2.ValidParamsFilter;
import web.handler.BaseWebHandler;

// The rest of the merged PluginCommandFactory: the device manager's deviceid (10) and the secure
// storage's isbiometricavailable (21).
final class PluginCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 10:
                return new DeviceIdCommand();
            default:
                return new IsBiometricAvailableCommand(IsBiometricAvailableParam.class, new ValidParamsFilter<>());
        }
    }
}
