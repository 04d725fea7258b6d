package app.config2

import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import torrinor.flow.StageResultCallback

class MultiSourceDelegate : GeofenceErrorListener<Any> {
    // Selects which behaviour an instance performs where several share a method.
    val kind: Int
    var delegate: Any? = null

    constructor(delegate: Any?, type: Int) {
        this.delegate = delegate
        kind = type
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun deliver(result: DetectionError) {
        when (kind) {
            // Kind 1 (the document selector's available types) stands in MultiSourceDelegate.2.kt.
            1 -> throw IllegalArgumentException("No kind 1 in this part of MultiSourceDelegate")
            else -> (delegate as StageResultCallback).deliver(result)
        }
    }
}
