package app.callback;

import app.camera.LayoutUtils;

import java.util.HashMap;

/**
 * Entries by key: a tag followed by the hash code of the object it belongs to.
 */
public final class KeyRegistry<T> extends HashMap<String, T> {
    public final HashMap cache = new HashMap();

    /**
     * The key is the given string followed by the object's hash code, so objects with equal hashes
     * share a key.
     */
    public static String buildKey(Object owner, String tag) {
        StringBuilder stringBuilder = LayoutUtils.initStringBuilder(tag);
        stringBuilder.append(owner.hashCode());
        return stringBuilder.toString();
    }
}
