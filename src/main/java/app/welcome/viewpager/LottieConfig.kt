package app.welcome.viewpager

data class LottieConfig(private val map: Map<String, Any>) {
    /**
     * Read from the map under the key "loopCount"; the value must be a Double or absent (null).
     */
    val loopCount: Double? get() = map["loopCount"] as Double?
}
