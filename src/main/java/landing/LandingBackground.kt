package landing

/**
 * @param url: url to get the image from
 * @param resource resource of the background
 */
data class LandingBackground(val url: String?, val resource: Int)
