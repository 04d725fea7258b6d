package app.callback;

import app.camera.LayoutUtils;

import java.util.HashMap;

public final class KeyRegistry<T> {
    public final HashMap cache = new HashMap();

    /**
     * The key is the given string followed by the object's hash code, so objects with equal hashes
     * share a key.
     */
    public static String buildKey(Object object, String string) {
        StringBuilder stringBuilder = LayoutUtils.newBuilder(string);
        stringBuilder.append(object.hashCode());
        return stringBuilder.toString();
    }
}
