package signature

/** A content provider that shares the storage, by its authority, and its rank among them. */
data class AuthorityInfo(
    val providerName: String,
    val priority: Long
) {
    val authority: String get() = providerName
}
