package com.salesforce.marketingcloud.storage.db

/**
 * Standard log message when content values can't be generated
 */
private object ContentValuesError : () -> String {
    /**
     * Fixed text that callers log when building ContentValues fails.
     */
    override fun invoke(): String {
        return "Unable to create ContentValues for InboxMessage.  Update failed"
    }
}
