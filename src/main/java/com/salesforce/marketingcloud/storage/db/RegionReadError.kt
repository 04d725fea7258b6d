package com.salesforce.marketingcloud.storage.db

/**
 * Standard unable to read the region error log message
 */
private object RegionReadError : () -> String {
    /**
     * Returns the fixed log text; it carries no failure details.
     */
    override fun invoke(): String {
        return "Unable to read region from DB"
    }
}
