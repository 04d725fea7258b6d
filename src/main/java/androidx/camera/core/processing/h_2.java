/*
 * Offers one static method that ignores its arguments and returns null.
 */
package androidx.camera.core.processing;

import androidx.annotation.NonNull;

public final class h_2 {

    public static String a(ShaderProvider shaderProvider, @NonNull String firstString, @NonNull String secondString) {
        return null;
    }
}
