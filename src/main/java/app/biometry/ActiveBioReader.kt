/*
 * Reports the activeBio flag, false when it is absent or not a Boolean.
 */
package app.biometry

class ActiveBioReader : ConfigReader {
    override fun isEnabled(value: Map<String, Any>) = value["activeBio"] as? Boolean ?: false
}
