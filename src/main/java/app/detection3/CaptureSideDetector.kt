package app.detection3

import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.vdlibraryimageprocessing.CaptureType
import entities.CaptureSide

/**
 * Capture side aware object detector.
 *
 * @property captureSide Used by detectors whose operation will change depending on
 * the capture side of a document
 */
internal abstract class CaptureSideDetector(captureType: CaptureType, val captureSide: CaptureSide) : ObjectDetector<SequentialDetectionResult>
