/*
 * Reads one device fact per instance, chosen by the id given at construction, by going through the
 * owner's device info: the IPv4 address, runtime name, language code, microphone support, network
 * signal strength or Android ID. Each call to invoke reads fresh values and nothing is cached. A
 * missing required value raises a device-info-invalid error. Any throwable raised inside invoke
 * reaches the caller as the same object, without being wrapped.
 */
package deviceinfo;

import android.provider.Settings;

import com.rensatec.ethermobilesdk.deviceinfo.data.Language;
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError;
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerErrorType;

import kotlin.jvm.functions.Function0;

public final class DeviceInfoSupplier2 implements Function0 {
    /**
     * Selects what invoke returns: 0 through 4 pick a specific fact, and any other value,
     * negatives included, reads the Android ID.
     */
    public final int id;
    public final DeviceInfoRepositoryImpl owner;

    public DeviceInfoSupplier2(DeviceInfoRepositoryImpl deviceInfoRepositoryImpl, int i) {
        this.id = i;
        this.owner = deviceInfoRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            String androidId;
            switch (this.id) {
                case 0:
                    String ipAddressV4 = this.owner.getDeviceInfo().getNetworkInfo().collectNetworkInfo().getIpAddressV4();
                    // An empty address is treated like a missing one, so it ends in the error
                    // below instead of being returned.
                    if (ipAddressV4.length() <= 0) {
                        ipAddressV4 = null;
                    }
                    if (ipAddressV4 != null) {
                        return ipAddressV4;
                    }
                    throw new DeviceManagerError.DeviceInfoError.DeviceInfoInvalid(DeviceManagerErrorType.DeviceInfoInvalid.INSTANCE, null);
                case 1:
                    String runtimeName = this.owner.getDeviceInfo().getSystem().getSystemInfo().getRuntimeName();
                    if (runtimeName != null) {
                        return runtimeName;
                    }
                    throw new DeviceManagerError.DeviceInfoError.DeviceInfoInvalid(DeviceManagerErrorType.DeviceInfoInvalid.INSTANCE, null);
                case 2:
                    return this.owner.getDeviceInfo().getLocale().getLanguage().getLanguageCode();
                case 3:
                    // Boxed so the result fits Function0's Object return type; it is true when the
                    // package manager lists the microphone feature.
                    return Boolean.valueOf(this.owner.getDeviceInfo().getSystem().getContext().getPackageManager().hasSystemFeature("android.hardware.microphone"));
                case 4:
                    Integer networkSignalStrength = this.owner.getDeviceInfo().getNetworkInfo().collectNetworkInfo().getNetworkConnection().getNetworkSignalStrength();
                    if (networkSignalStrength != null) {
                        return networkSignalStrength;
                    }
                    throw new DeviceManagerError.DeviceInfoError.DeviceInfoInvalid(DeviceManagerErrorType.DeviceInfoInvalid.INSTANCE, null);
                default:
                    // A null from the settings provider becomes an empty string, so this branch
                    // returns a value even when no ID is stored.
                    androidId = Settings.Secure.getString(this.owner.getDeviceInfo().getSystem().getContext().getApplicationContext().getContentResolver(), "android_id");
                    return androidId != null ? androidId : "";
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the method
            // end without a return value. Checked exceptions escape even though invoke does not
            // declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}
