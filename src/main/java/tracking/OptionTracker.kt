package tracking

/**
 * The option-list screens' tracked options: the "item" value that a chosen option's analytics
 * event carries. Held nowhere; written from PopulateIntentsJob, which names each item beside the
 * literal values of the others ("none", "callUs", "retry").
 */
object OptionTracker {
    enum class Item(val value: String) {
        KEY_RECOVERY("keyRecovery"),
        DIGITAL_ACTIVATION("digitalActivation"),
        RETRY("retry"),
        AFFILIATE("affiliate"),
        NONE("none"),
    }
}
