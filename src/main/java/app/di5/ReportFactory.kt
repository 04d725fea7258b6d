/*
 * Zero-argument factory returning a new ReportGenerator on each call.
 */
package app.di5

import report.ReportGenerator

class ReportFactory private constructor() : () -> ReportGenerator {

    companion object {
        val INSTANCE = ReportFactory()
    }

    override fun invoke(): ReportGenerator = ReportGenerator()
}
