package com.dorrotro.android.client.extension;

/**
 * A UAF extension as the client reads it: its id, its data and whether an authenticator that
 * doesn't know it must fail.
 */
public interface IExtension {
    String getId();

    String getData();

    boolean isFailIfUnknown();
}
