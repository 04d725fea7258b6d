package com.dorrotro.android.client.appsdk;

/** Stand-in for the FIDO UAF client SDK's chooser factory (see AppSDK2.java): the app sets the one that makes its chooser. */
public abstract class AsmSelectionUIFactory {

    private static AsmSelectionUIFactory instance;

    public static synchronized void setInstance(AsmSelectionUIFactory factory) {
        instance = factory;
    }

    public static synchronized AsmSelectionUIFactory getInstance() {
        return instance;
    }

    public abstract AsmSelectionUI createAsmSelectionUIInstance();
}
