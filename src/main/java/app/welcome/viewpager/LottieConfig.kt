package app.welcome.viewpager

data class LottieConfig(private val map: Map<String, Any>) {
    /**
     * Read from the map by property name, so the key must be "loopCount"; the value must be a
     * Double or absent.
     */
    val loopCount: Double? by map
}
