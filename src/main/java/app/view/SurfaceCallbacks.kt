package app.view

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.TextureView

/** A surface holder callback whose methods do nothing unless overridden. */
abstract class SurfaceHolderCallbackBase : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}

/** A texture view listener whose methods do nothing unless overridden. */
abstract class SurfaceTextureListenerBase : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}

/** Stays installed on a texture view and hands its events to [listener], which can be swapped. */
class SurfaceTextureListenerHolder : TextureView.SurfaceTextureListener {
    @JvmField
    @Volatile
    var listener: TextureView.SurfaceTextureListener? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean =
        listener?.onSurfaceTextureDestroyed(surface) ?: true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        listener?.onSurfaceTextureUpdated(surface)
    }
}
