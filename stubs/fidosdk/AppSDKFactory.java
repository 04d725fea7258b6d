package com.dorrotro.android.client.appsdk;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the FIDO UAF client SDK's factory (see AppSDK2.java): one instance a protocol,
 * whose first init succeeds and later ones answer ALREADY_INITIALIZED.
 */
public final class AppSDKFactory {

    private static final Set<ProtocolType> initialized = EnumSet.noneOf(ProtocolType.class);

    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(final ProtocolType type, Context context) {
        return new IAppSDK() {
            @Override
            public ResultType init(Context context) {
                synchronized (initialized) {
                    return initialized.add(type) ? ResultType.SUCCESS : ResultType.ALREADY_INITIALIZED;
                }
            }
        };
    }
}
