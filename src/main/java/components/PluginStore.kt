package components

/**
 * Values that the plugins of one host share while the host lives.
 */
class PluginStore(val mode: Int) {
    val values = HashMap<String, Any?>()
}
