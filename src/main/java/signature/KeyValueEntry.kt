package signature

/** A row of the shared storage. */
typealias KeyValueEntry = Entry
