package app.crypto

/** The capture SDK that made a picture, named by its label in the picture's metadata (ExifWriter). */
enum class Agent(val label: String) {
    SDK_DOCUMENT_CAPTURE("sdk-document-capture"),
    SDK_PHOTO_SELFIE_CAPTURE("sdk-photo-selfie-capture"),
    SDK_SELFIE_ALIVE_CAPTURE("sdk-selfie-alive-capture")
}
