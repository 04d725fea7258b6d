// Stand-in for the face detector options of ML Kit's face detection (an AAR the build does not
// take): zzcq builds zzcu, which holds the detection mode that app.camera.LayoutUtils sets.
package com.google.android.gms.internal.mlkit_vision_face

class zzcu(val faceDetectionMode: Int)

class zzcq {
    private var faceDetectionMode = 0

    fun zza(mode: Int): zzcq = apply { faceDetectionMode = mode }

    fun zzb(): zzcu = zzcu(faceDetectionMode)
}
