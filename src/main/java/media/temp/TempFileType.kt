/*
 * Three temporary media kinds, each pairing a file-name format that has a %s slot with a relative
 * directory.
 */
package media.temp

enum class TempFileType(
    val filePattern: String,
    val directory: String,
) {
    Image(filePattern = "photo_temp_file_%s.jpg",
        directory = "temp/Pictures"),
    Audio(filePattern = "audio_temp_file_%s.mp3",
        directory = "temp/Audio"),
    Video(filePattern = "video_temp_file_%s.mp4",
        directory = "temp/Video")
}
