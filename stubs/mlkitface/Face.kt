// Stand-in for the face that ML Kit's face detection (an AAR the build does not take) reports: its
// bounding box in the image, the head's rotation in degrees (X up and down, Y left and right, Z
// tilt) and the probability that it smiles (null when not classified).
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(
    val boundingBox: Rect,
    val headEulerAngleX: Float = 0f,
    val headEulerAngleY: Float = 0f,
    val headEulerAngleZ: Float = 0f,
    val smilingProbability: Float? = null,
)
