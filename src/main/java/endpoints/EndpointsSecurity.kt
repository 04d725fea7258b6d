package endpoints

/**
 * Endpoints Security.
 */
class EndpointsSecurity(
    /**
     * @return Returns Endpoints Security Map
     */
    val map: Map<String, Any>) {

    // Values read from the backing map by key
    val endpoint: String by map
    /**
     * Delegated properties look up their own name as the map key on every read, so a missing
     * "endpoint" or "method" entry throws only when that property is first used.
     */
    val method: String by map

    val queryParams: List<String>

    init {
        // An absent or null "queryParams" entry becomes an empty list; the cast is unchecked, so
        // non-string elements fail only when read.
        queryParams = this.map["queryParams"] as List<String>? ?: emptyList()
    }

    /**
     * Equality and hash depend only on the backing map, so two instances built from equal maps are
     * interchangeable as keys.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is EndpointsSecurity) return false
        if (map != obj.map) return false
        return true
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "EndpointsSecurity(map=" + map + ")"
    }
}
