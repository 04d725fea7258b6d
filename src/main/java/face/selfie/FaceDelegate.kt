package face.selfie

/**
 * Listens for changes after call detect the faces of an image with the {@link FaceDetector}.
 */
interface FaceDelegate
