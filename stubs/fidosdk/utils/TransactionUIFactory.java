package com.dorrotro.android.client.utils;

/** Stand-in for the FIDO UAF client SDK's factory of transaction screens (see AppSDK2.java): the app sets the one that makes its screen. */
public abstract class TransactionUIFactory {

    private static TransactionUIFactory instance;

    public static synchronized void setInstance(TransactionUIFactory factory) {
        instance = factory;
    }

    public static synchronized TransactionUIFactory getInstance() {
        return instance;
    }

    public abstract ITransactionUI createTransactionUIInstance();
}
