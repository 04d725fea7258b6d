package com.dorrotro.android.client.appsdk;

import android.content.Context;

/**
 * Stand-in for the FIDO UAF client SDK's factory (see AppSDK2.java): each instance it makes starts
 * once; a second init of the same instance answers ALREADY_INITIALIZED, as the app's client
 * (DorroTroClient.initialize, which keeps the SDK of a successful init) expects.
 */
public final class AppSDKFactory {

    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(final ProtocolType type, Context context) {
        return new IAppSDK() {
            private boolean initialized;

            @Override
            public synchronized ResultType init(Context context) {
                if (initialized) {
                    return ResultType.ALREADY_INITIALIZED;
                }
                initialized = true;
                return ResultType.SUCCESS;
            }
        };
    }
}
