/*
 * Plays the SurfaceHolderCallback role for a TextureView, reached through the
 * SurfaceTextureListenerHolder that setupPreview installs.
 */
package app.camera3;

import android.graphics.SurfaceTexture;

import app.view.SurfaceTextureListenerBase;

public final class TextureCallback extends SurfaceTextureListenerBase {
    public final CameraPresenter<?, ?> presenter;

    public TextureCallback(CameraPresenter<?, ?> cameraPresenter) {
        this.presenter = cameraPresenter;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.presenter.isSurfaceReady.set(true);
        this.presenter.tryStart(null);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // A size change repeats the start attempt; with a camera already open, tryStart only
        // refreshes rotation.
        this.presenter.isSurfaceReady.set(true);
        this.presenter.tryStart(null);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.presenter.isSurfaceReady.set(false);
        // Returning true lets TextureView release the SurfaceTexture itself after this call.
        return true;
    }
}
