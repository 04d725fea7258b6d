/*
 * Adapts two operands and a mode into a FutureAdapter.Attacher: mode 0 forwards the completion to
 * DefaultSurfaceProcessor.b with a shader provider, and any other mode forwards it to
 * SettableSurface.f with a Size.
 */
package androidx.camera.core.processing;

import android.util.Size;

import futures.FutureAdapter;

public final class b_2 implements FutureAdapter.Attacher {
    public final int d;
    public final Object e;
    public final Object f;

    public b_2(int mode, Object first, Object second) {
        this.d = mode;
        this.e = first;
        this.f = second;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completion completion) {
        int mode = this.d;
        Object second = this.f;
        Object first = this.e;
        switch (mode) {
            case 0:
                return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) first, (ShaderProvider) second, completion);
            default:
                return SettableSurface.f((SettableSurface) first, (Size) second, completion);
        }
    }
}
