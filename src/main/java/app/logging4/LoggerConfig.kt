/*
 * Pairs log appenders with the same origin identifier that dispatchLog passes.
 */
package app.logging4

import logging3.LogAppender

class LoggerConfig(val loggerHandlers: List<LogAppender>) {
    val originId: kotlin.String = "com.rensatec.glomohybrid"
}
