package androidx.camera.core.impl;

import camera.CameraOptions;

/**
 * Runs one of several tasks, picked by {@code kind}; only the selfie camera's kind 5 is held here:
 * once its recording has started, the camera (the argument) is asked for the next preview frame, as
 * the video selfie's RecordingStartCallback does.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public l_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            ((CameraOptions) argument).markPreviewPending();
        }
    }
}
