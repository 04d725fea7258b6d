package app.camera.resolution

/** Picks, from the sizes a camera supports, the one to use for the size asked for. */
interface ResolutionSelector {
    fun select(preferred: CaptureResolution, list: ArrayList<CaptureResolution>): CaptureResolution
}

/** A selector that goes by the aspect ratio of the size asked for. */
interface AspectRatioSelector : ResolutionSelector

/** A selector with a default size of its own. */
interface DefaultResolutionProvider
