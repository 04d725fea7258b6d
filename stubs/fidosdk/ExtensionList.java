package com.dorrotro.android.client.appsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the FIDO UAF client SDK's extension list (see AppSDK2.java): the extensions sent with an operation. */
public class ExtensionList {

    /** One extension: its id, its data and whether an authenticator that doesn't know it must fail. */
    public static class Extension {
        public final String id;
        public final String data;
        public final boolean failIfUnknown;

        Extension(String id, String data, boolean failIfUnknown) {
            this.id = id;
            this.data = data;
            this.failIfUnknown = failIfUnknown;
        }
    }

    public final List<Extension> extensions = new ArrayList<>();

    public void addExtension(String id, String data, boolean failIfUnknown) {
        extensions.add(new Extension(id, data, failIfUnknown));
    }
}
