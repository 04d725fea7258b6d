package com.zenratro.camera

/** The camera screen gives no SurfaceView or TextureView to show the camera's preview on. */
class NoPreviewSurfaceAvailableException(cameraId: String?) :
    CameraException("No preview surface available for camera $cameraId.")
