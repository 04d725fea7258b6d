package com.salesforce.marketingcloud.storage.db

/**
 * Standard log message when failing to read an InboxMessage from local storage.
 */
private object InboxMessageReadError : () -> String {
    /**
     * Message text only; the callers decide the log level and context.
     */
    override fun invoke(): String {
        return "Failed to read InboxMessage from our local storage."
    }
}
