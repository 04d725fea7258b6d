package com.dorrotro.android.client.appsdk;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the FIDO UAF client SDK's factory (see AppSDK2.java): one instance a protocol in
 * the app's process, told by its Application (under Robolectric each test has its own), whose
 * first init succeeds and later ones answer ALREADY_INITIALIZED.
 */
public final class AppSDKFactory {

    private static final Map<Context, Set<ProtocolType>> initialized = new WeakHashMap<>();

    private AppSDKFactory() {
    }

    public static IAppSDK createInstance(final ProtocolType type, Context context) {
        return new IAppSDK() {
            @Override
            public ResultType init(Context context) {
                synchronized (initialized) {
                    Set<ProtocolType> types = initialized.get(context.getApplicationContext());
                    if (types == null) {
                        types = EnumSet.noneOf(ProtocolType.class);
                        initialized.put(context.getApplicationContext(), types);
                    }
                    return types.add(type) ? ResultType.SUCCESS : ResultType.ALREADY_INITIALIZED;
                }
            }
        };
    }
}
