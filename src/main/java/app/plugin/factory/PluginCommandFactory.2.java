package app.plugin.factory;

import com.rensatec.plugin.localstorage.params.IsBiometricAvailableParam;

import biometrics.command.BiometricCommand;
import deviceid.DeviceIdCommand;
import securestorage.IsBiometricAvailableCommand;
import storage2.ValidParamsFilter;
import videocapture2.ReleaseCameraCommand;
import web.handler.BaseWebHandler;

// The rest of the merged PluginCommandFactory: the device manager's deviceid (10), the biometrics
// command (16), the secure storage's isbiometricavailable (21) and the default, the video
// capture's camera release.
final class PluginCommandFactoryRest {
    static BaseWebHandler create(int id) {
        switch (id) {
            case 10:
                return new DeviceIdCommand();
            case 16:
                return new BiometricCommand(0);
            case 21:
                return new IsBiometricAvailableCommand(IsBiometricAvailableParam.class, new ValidParamsFilter<>());
            default:
                return new ReleaseCameraCommand(Void.class, 0);
        }
    }
}
