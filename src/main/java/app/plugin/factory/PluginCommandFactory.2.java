package app.plugin.factory;

import com.rensatec.plugin.localstorage.params.IsBiometricAvailableParam;

import securestorage.IsBiometricAvailableCommand;
import storage2.ValidParamsFilter;
import web.handler.BaseWebHandler;

// The rest of the merged PluginCommandFactory: the secure storage's isbiometricavailable (21).
final class PluginCommandFactoryRest {
    static BaseWebHandler create(int id) {
        return new IsBiometricAvailableCommand(IsBiometricAvailableParam.class, new ValidParamsFilter<>());
    }
}
