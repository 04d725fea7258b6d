package com.dorrotro.android.client.extension;

/**
 * The extensions of a UAF request or response, by id: the extension processors read, add and
 * remove them.
 */
public interface IExtensionList {
    IExtension getExtension(String id);

    void addExtension(String id, String data, boolean failIfUnknown);

    void removeExtension(String id);
}
